/*
 * Stateless touch listener shared through its instance field; onTouch reads the action but returns
 * false, so every touch still reaches the view's own handling.
 */
package app.ui.course;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = LoginFragment.DEFAULT_INDEX;
        motionEvent.getAction();
        return false;
    }
}
