/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of a chart that values are drawn in. */
public class ViewPortHandler {
    /**
     * Never set here, so it stays empty at zero size, while MPAndroidChart sizes it from the chart
     * and its offsets.
     */
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    /** Whether pixel position x is not left of the content area (1 px tolerance). */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    /** Whether pixel position x is not right of the content area (1 px tolerance). */
    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1;
    }
}
