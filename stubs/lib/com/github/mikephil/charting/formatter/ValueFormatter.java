/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.formatter;

/** Turns an axis or data value into its label; by default the value with one decimal. */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value) here, while this stub rounds to one fixed
        // decimal.
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
