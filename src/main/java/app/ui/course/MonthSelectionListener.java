/*
 * Selection listener for StudentProgressFragment's progress line chart: when a point is tapped, it
 * records the selected month on the fragment and, if a default exam is set, asks the fragment to
 * highlight an exam tab. The month comes from the x-axis label, not the raw x value. The point's x
 * goes through the chart's own x-axis formatter, the trimmed label is stored in extraLabel, and
 * that label is mapped to a two-digit month string in monthNumber. Clearing the selection leaves
 * both fields unchanged.
 */
package app.ui.course;

import android.util.Log;

import com.sollador.solartech.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class MonthSelectionListener implements OnChartValueSelectedListener {
    public final StudentProgressFragment fragment;

    public MonthSelectionListener(StudentProgressFragment studentProgressFragment) {
        this.fragment = studentProgressFragment;
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        String str;
        Intrinsics.checkNotNullParameter(entry, "e");
        // Float.toString gives a form such as "3.0", so substringBefore keeps "3"; with no dot the
        // whole string is used.
        String xText = Float.valueOf(entry.getX()).toString();
        float y = entry.getY();
        StudentProgressFragment studentProgressFragment = this.fragment;
        studentProgressFragment.monthNumber = StringsKt.substringBefore(xText, ".", xText);
        StudentProgressFragment studentProgressFragment2 = this.fragment;
        // Using the formatter installed on the x-axis makes the label match what the chart shows
        // under the point; requireView throws if the fragment has no view.
        String formattedValue = ((LineChart) studentProgressFragment2.requireView().findViewById(R.id.lineChartProgress)).getXAxis().getValueFormatter().getFormattedValue(entry.getX());
        Intrinsics.checkNotNullExpressionValue(formattedValue, "lineChartProgress.getXAx\u2026().getFormattedValue(e.x)");
        studentProgressFragment2.extraLabel = StringsKt.trim((CharSequence) formattedValue).toString();
        Log.d("Tovin", this.fragment.monthNumber + " : " + y + " : " + this.fragment.extraLabel);
        StudentProgressFragment studentProgressFragment3 = this.fragment;
        String str2 = studentProgressFragment3.extraLabel;
        Intrinsics.checkNotNull(str2);
        // Month label to two-digit month number; unknown labels fall back to "01".
        switch (str2.hashCode()) {
            // Each case matches the label's hash and then confirms with equals, so a different
            // string with the same hash still gets "01". For example "May" yields "05", while
            // "may" or "Mayo" yield "01".
            case -25881423:
                if (str2.equals("September")) {
                    str = "09";
                    break;
                }
                str = "01";
                break;
            case 2320482:
                if (str2.equals("June")) {
                    str = "06";
                    break;
                }
                str = "01";
                break;
            case 2320440:
                if (str2.equals("July")) {
                    str = "07";
                    break;
                }
                str = "01";
                break;
            case 74113571:
                if (str2.equals("March")) {
                    str = "03";
                    break;
                }
                str = "01";
                break;
            case 626483269:
                if (str2.equals("December")) {
                    str = "12";
                    break;
                }
                str = "01";
                break;
            case 63478374:
                if (str2.equals("April")) {
                    str = "04";
                    break;
                }
                str = "01";
                break;
            case 1703773522:
                if (str2.equals("November")) {
                    str = "11";
                    break;
                }
                str = "01";
                break;
            case 1972131363:
                if (str2.equals("August")) {
                    str = "08";
                    break;
                }
                str = "01";
                break;
            case -162006966:
                // No check is needed here because both outcomes are "01".
                str2.equals("January");
                str = "01";
                break;
            case -199248958:
                if (str2.equals("February")) {
                    str = "02";
                    break;
                }
                str = "01";
                break;
            case 43165376:
                if (str2.equals("October")) {
                    str = "10";
                    break;
                }
                str = "01";
                break;
            case 77125:
                if (str2.equals("May")) {
                    str = "05";
                    break;
                }
                str = "01";
                break;
            default:
                str = "01";
                break;
        }
        // The label-based month replaces the x-derived number stored a few lines above.
        studentProgressFragment3.monthNumber = str;
        StudentProgressFragment studentProgressFragment4 = this.fragment;
        // When isDefaultExamSet is true, the exam tab is highlighted again after every month
        // selection.
        if (studentProgressFragment4.isDefaultExamSet) {
            studentProgressFragment4.highlightExamTab("1901");
        } else {
            Objects.requireNonNull(studentProgressFragment4);
        }
    }
}
