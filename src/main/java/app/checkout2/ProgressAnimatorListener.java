/*
 * On each animation frame, copies the animated Float into the view's t field and invalidates it to
 * redraw; a non-Float value throws ClassCastException.
 */
package app.checkout2;

import android.animation.ValueAnimator;

import com.razorpay.CircularProgressView;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public CircularProgressView progressView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        progressView.t = ((Float) animation.getAnimatedValue()).floatValue();
        progressView.invalidate();
    }

    public ProgressAnimatorListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }
}
