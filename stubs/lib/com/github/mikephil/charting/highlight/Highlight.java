/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.highlight;

/** The value the user touched on a chart. */
public class Highlight {
}
