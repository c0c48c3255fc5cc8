/*
 * Turns vertical flings into bottom sheet state changes.
 */
package app.prefs2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Gesture listener of a screen with a bottom sheet: a fling up opens the sheet, a fling down
 * collapses it. Touches are only watched, never consumed.
 */
public class AppSettings extends GestureDetector.SimpleOnGestureListener {

    public final BottomSheetBehavior behavior;

    public AppSettings(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only mostly vertical flings count; a fling with velocityX 900 and velocityY -300 changes
        // nothing.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            // Screen y grows downward, so a negative velocityY is an upward fling and expands the
            // sheet.
            behavior.setState(velocityY < 0 ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        }
        return false;
    }
}
