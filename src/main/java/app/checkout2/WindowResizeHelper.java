/*
 * Watches layout changes of an activity's root content view. The constructor takes the first child
 * of the content frame, attaches a global layout listener that points back to this object, and
 * saves the child's layout params and starting height. The listener can compare these with later
 * sizes.
 */
package app.checkout2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class WindowResizeHelper {
    public int lastHeight;
    public View contentView;
    public android.widget.FrameLayout.LayoutParams contentParams;
    public int originalHeight;

    public WindowResizeHelper(Activity activity) {
        // This assumes the content frame already has a child, so setContentView must have run
        // before this constructor.
        this.contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        this.contentParams = (android.widget.FrameLayout.LayoutParams)this.contentView.getLayoutParams();
        // This is the layout param height, which may be a constant such as MATCH_PARENT rather
        // than a pixel size.
        this.originalHeight = this.contentParams.height;
    }
}
