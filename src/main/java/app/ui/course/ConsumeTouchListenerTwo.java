/*
 * Shared stateless touch listener that behaves like ConsumeTouchListener: it returns false for
 * every event, so no touch is consumed here.
 */
package app.ui.course;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListenerTwo implements View.OnTouchListener {
    public static final ConsumeTouchListenerTwo instance = new ConsumeTouchListenerTwo();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = LoginFragment.DEFAULT_INDEX;
        motionEvent.getAction();
        return false;
    }
}
