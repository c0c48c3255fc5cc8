/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** Maps chart values to pixels. */
public class Transformer {
    protected final Matrix valueToPixel = new Matrix();

    /** Converts x/y value pairs in place to pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        // The matrix is never set, so points come back unchanged, while MPAndroidChart maps them
        // into pixels.
        valueToPixel.mapPoints(pts);
    }
}
