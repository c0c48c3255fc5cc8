/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a value of the chart is tapped, or the selection is cleared. */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
