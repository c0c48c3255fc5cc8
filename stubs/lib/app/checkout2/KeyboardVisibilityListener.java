// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/** Resizes the content to the visible window height when the keyboard shows or hides. */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public WindowResizeHelper helper;

    public KeyboardVisibilityListener(WindowResizeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        helper.contentView.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom - visible.top;
        if (height != helper.lastHeight) {
            helper.contentParams.height = height;
            helper.contentView.requestLayout();
            helper.lastHeight = height;
        }
    }
}
