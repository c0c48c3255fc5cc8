/*
 * Builds the performance monitor screen around a bottom sheet. After the bottom-sheet layout is
 * inflated and the header views are wired, an ExpandableBottomSheet is created over cvBottomPanel
 * with a height derived from the display. The sheet is stored in the inherited adapter field and
 * then given its callback, content and gesture handling in turn. DefaultBottomSheetContent is
 * created for the PERFORMANCE_MONITOR screen and attached to the sheet, and an AppSettings built
 * from the sheet's behavior becomes the listener of a GestureDetector. Every later step reads the
 * sheet back through adapter, so adapter must be assigned before them.
 */
package com.sollador.enterprise.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.sollador.solartech.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.prefs2.AppSettings;
import app.ui.bottomsheet.BottomSheetCallbackBase;
import app.ui.bottomsheet.DefaultBottomSheetContent;
import app.ui.bottomsheet.ExpandableBottomSheet;
import app.ui.common.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PerformanceMonitorActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Successful lookups are kept in viewCache keyed by id. Nothing removes entries here, so
     * repeated calls return the first view found.
     */
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView == null) {
                return null;
            }
            map.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.base_bottom_sheet_activity);
        ((ImageView) findCachedView(R.id.ivDash)).setImageResource(R.drawable.ic_logo);
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(this);
        BaseActivity.ScreenType secondaryScreen = BaseActivity.ScreenType.PERFORMANCE_MONITOR;
        Window window = getWindow();
        window.setFlags(512, 512);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        View bottomPanel = findViewById(R.id.cvBottomPanel);
        // Screen height plus a fixed offset, converted from pixels to dp and halved
        int sheetHeight = (int) ((heightPixels + 800) / Resources.getSystem().getDisplayMetrics().density) / 2;
        // Worked example for sheetHeight: heightPixels 2001 and density 3.0 give (2001 + 800) /
        // 3.0 = 933.67. The cast truncates this to 933, and integer halving then gives 466.
        ExpandableBottomSheet newSheet = new ExpandableBottomSheet(bottomPanel, sheetHeight);
        adapter = newSheet;
        // Hiding is disabled so a swipe down cannot dismiss the sheet. It opens collapsed, with
        // its root view made visible.
        newSheet.behavior.setHideable(false);
        newSheet.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        newSheet.rootView.setVisibility(View.VISIBLE);
        // The arrow on the sheet toggles it open and closed.
        findViewById(R.id.ivArrow).setOnClickListener(newSheet);
        ExpandableBottomSheet callbackSheet = adapter;
        if (callbackSheet != null) {
            BottomSheetBehavior.BottomSheetCallback callback = bottomSheetCallback;
            // throw null raises a NullPointerException, so a sheet without a root view or a
            // behavior stops onCreate here.
            if (callbackSheet.rootView == null) {
                throw null;
            }
            BottomSheetBehavior sheetBehavior = callbackSheet.behavior;
            if (sheetBehavior == null) {
                throw null;
            }
            // The sheet keeps bottomSheetCallback and is itself installed as the behavior's single
            // callback. setBottomSheetCallback drops any earlier callbacks, which is why the
            // addBottomSheetCallback at the end must come after this.
            callbackSheet.callback = callback;
            Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
            sheetBehavior.setBottomSheetCallback(callbackSheet);
        }
        BottomSheetCallbackBase clickSheet = adapter;
        if (clickSheet != null) {
            View sheetView = clickSheet.rootView;
            if (sheetView != null) {
                // Clearing the root view's click listener makes taps on the sheet body do nothing,
                // while the ivArrow listener set above stays in place.
                sheetView.setOnClickListener(null);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The screen name handed to the content is the toString of the enum constant.
        String screenName = secondaryScreen.toString();
        DefaultBottomSheetContent defaultBottomSheetContent = new DefaultBottomSheetContent(this, fragmentManager, screenName);
        contentListener = defaultBottomSheetContent;
        ExpandableBottomSheet contentSheet = adapter;
        if (contentSheet != null) {
            Objects.requireNonNull(defaultBottomSheetContent);
            // Content and sheet reference each other: the content gets the sheet, then the sheet's
            // container is emptied and refilled with the content's view. Any exception is only
            // printed, and onCreate continues with whatever the container then holds.
            defaultBottomSheetContent.sheet = contentSheet;
            try {
                contentSheet.content = defaultBottomSheetContent;
                contentSheet.container.removeAllViews();
                contentSheet.container.addView(contentSheet.content.contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BottomSheetCallbackBase behaviorSheet = adapter;
        BottomSheetBehavior behavior;
        if (behaviorSheet == null) {
            behavior = null;
        } else {
            behavior = behaviorSheet.behavior;
        }
        // requireNonNull throws NullPointerException when adapter or its behavior is null, before
        // AppSettings is built on that behavior.
        Objects.requireNonNull(behavior);
        AppSettings appSettings = new AppSettings(behavior);
        progressTracker = appSettings;
        // The AppSettings instance doubles as the gesture listener, so gestures passed to
        // gestureDetector are handled by the object holding the sheet's behavior.
        gestureDetector = new GestureDetector(this, progressTracker);
        BottomSheetCallbackBase listenerSheet = adapter;
        if (listenerSheet != null) {
            BottomSheetBehavior listenerBehavior = listenerSheet.behavior;
            if (listenerBehavior != null) {
                // bottomSheetCallback is also added directly, so it receives behavior events
                // alongside the sheet that was installed earlier.
                listenerBehavior.addBottomSheetCallback(bottomSheetCallback);
            }
        }
    }
}
