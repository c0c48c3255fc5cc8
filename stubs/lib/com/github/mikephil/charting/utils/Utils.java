/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Unit conversions. */
public final class Utils {

    private Utils() {
    }

    /**
     * Reads the system display density with no set-up step, while MPAndroidChart returns dp
     * unchanged until Utils.init has run.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
