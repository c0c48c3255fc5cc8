/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.components;

/** A chart's value axis. */
public class YAxis extends AxisBase {

    /** Which value axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
