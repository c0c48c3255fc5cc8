/*
 * Plain holder for one bar's title, integer value and pin text; value is 0 when the empty
 * constructor is used.
 */
package app.util.chart;

public final class BarInfo {
    public String barTitle;
    public Integer value = 0;
    public String pinText;

    public BarInfo() {
    }

    public BarInfo(String barTitle, int value, String pinText) {
        this.barTitle = barTitle;
        this.value = value;
        this.pinText = pinText;
    }
}
