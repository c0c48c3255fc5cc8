/*
 * Animation that resizes a view's width from its width at construction time to a target width by
 * rewriting its layout params on each frame.
 */
package app.checkout2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class WidthAnimation extends Animation {
    public View view;
    public int targetWidth;
    public int startWidth;

    /**
     * The start width comes from getWidth here, so before the view has been laid out the animation
     * starts from 0.
     */
    public WidthAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.startWidth = view.getWidth();
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear interpolation between the two widths; for example, from 100 to 300 at time 0.5
        // gives 100 + (int)(200 * 0.5) = 200. A target below the start width shrinks the view.
        int width = this.startWidth + (int)((float)(this.targetWidth - this.startWidth) * interpolatedTime);
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        // The params object is changed in place, so requestLayout is needed for the new width to
        // be measured and drawn.
        params.width = width;
        this.view.requestLayout();
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the framework the animation changes the view's bounds, not just how it
     * is drawn.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
