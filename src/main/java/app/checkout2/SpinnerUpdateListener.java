/*
 * Animator listener that stores each animated float into the progress view. Unlike the progress
 * listener, it does not call invalidate itself.
 */
package app.checkout2;

import android.animation.ValueAnimator;

import com.razorpay.CircularProgressView;

public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public CircularProgressView view;

    public SpinnerUpdateListener(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.m = ((Float)animator.getAnimatedValue()).floatValue();
    }
}
