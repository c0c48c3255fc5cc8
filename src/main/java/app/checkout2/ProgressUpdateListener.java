package app.checkout2;

import android.animation.ValueAnimator;

import com.razorpay.CircularProgressView;

/**
 * Animator listener that copies each animated value into the progress view and redraws it.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public CircularProgressView view;

    public ProgressUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an animator that produces Float values, such as one built with
        // ofFloat.
        this.view.l = ((Float)animator.getAnimatedValue()).floatValue();
        // invalidate asks for a redraw, so the new value shows on the next frame.
        this.view.invalidate();
    }
}
