/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.animation;

/** Drives a chart's appearance animation. */
public class ChartAnimator {
}
