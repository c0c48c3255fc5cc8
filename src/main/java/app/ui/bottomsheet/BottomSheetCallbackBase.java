package app.ui.bottomsheet;

import android.util.Log;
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
        this.behavior.K(false);
        // Converts peekHeight from dp to pixels, rounding to nearest: 64 dp at density 2.75 gives
        // 176.0 + 0.5, which truncates to 176 px.
        this.behavior.L(
            (int) (peekHeight * rootView.getResources().getDisplayMetrics().density 
            + 0.5f));
        // Replaces all registered callbacks with this one.
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        // Clearing the list first drops any callbacks already registered on this behavior,
        // including ones added internally by the library, so this instance ends up as the only
        // callback.
        this.behavior.I.clear();
        this.behavior.I.add(this);
    }
}
