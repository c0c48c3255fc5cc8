/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.data;

/** The data of a bar chart. */
public class BarData {
    private float barWidth = 0.85f;

    /** Bar width in x-axis units. */
    public float getBarWidth() {
        return barWidth;
    }
}
