package app.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that sets up the behavior of the given view
 * and registers itself as its only callback.
 */
public abstract class BottomSheetCallbackBase extends BottomSheetBehavior.BottomSheetCallback {
    public View rootView;
    public int peekHeight;
    public BottomSheetBehavior behavior;

    /**
     * peekHeight is in dp, not pixels; the constructor converts it before handing it to the
     * behavior.
     */
    public BottomSheetCallbackBase(View rootView, int peekHeight) {
        String TAG = this.getClass().getSimpleName();
        this.rootView = rootView;
        this.peekHeight = peekHeight;
        // Throws if rootView has no BottomSheetBehavior in its layout params, so rootView must be
        // a direct child of a CoordinatorLayout.
        this.behavior = BottomSheetBehavior.from(rootView);
        this.behavior.setHideable(false);
        // Converts peekHeight from dp to pixels, rounding to nearest: 64 dp at density 2.75 gives
        // 176.0 + 0.5, which truncates to 176 px.
        this.behavior.setPeekHeight(
            (int) (peekHeight * rootView.getResources().getDisplayMetrics().density 
            + 0.5f));
        // Replaces all registered callbacks with this one, including any the library added
        // internally, so this instance ends up as the only callback (the library logs a warning).
        this.behavior.setBottomSheetCallback(this);
    }
}
