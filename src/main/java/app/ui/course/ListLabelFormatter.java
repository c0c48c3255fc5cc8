/*
 * Chart axis formatter that turns an x value into the pinText label of the matching bar in a
 * BarInfo list given at construction.
 */
package app.ui.course;

import app.util.chart.BarInfo;

import com.github.mikephil.charting.formatter.ValueFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ListLabelFormatter extends ValueFormatter {
    public final ArrayList<BarInfo> bars;

    public ListLabelFormatter(ArrayList<BarInfo> arrayList) {
        this.bars = arrayList;
    }

    // Clamps the axis value to a valid index and returns that bar's label.
    @Override
    public String getFormattedValue(float f) {
        // Casting truncates toward zero: 2.7 gives index 2, and -0.5 gives 0.
        int i = (int) f;
        if (i < 0) {
            i = 0;
        }
        ArrayList<BarInfo> arrayList = this.bars;
        // With three bars, 5.0 is clamped to index 2. An empty list would leave index -1, so at
        // least one bar is expected, and a null pinText fails the check below.
        if (i > arrayList.size() - 1) {
            i = arrayList.size() - 1;
        }
        String str = arrayList.get(i).pinText;
        Intrinsics.checkNotNull(str);
        return str;
    }
}
