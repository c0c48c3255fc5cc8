/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The line data sets a line chart draws. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
