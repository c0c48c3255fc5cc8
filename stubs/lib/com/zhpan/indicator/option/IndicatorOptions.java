// Stand-in for com.zhpan.indicator.option.IndicatorOptions of zhpan's ViewPagerIndicator library
// (not served by Maven Central): the indicator's style settings. Only the setters the app calls.
package com.zhpan.indicator.option;

public class IndicatorOptions {

    /**
     * Settings are only stored: there are no getters and nothing reads them, whereas the library's
     * indicator draws with them.
     */
    private int indicatorStyle;
    private int slideMode;
    private int pageSize;
    private int normalSliderColor;
    private int checkedSliderColor;
    private float sliderHeight;
    private float normalSliderWidth;
    private float checkedSliderWidth;

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNormalSliderColor(int normalSliderColor) {
        this.normalSliderColor = normalSliderColor;
    }

    public void setCheckedSliderColor(int checkedSliderColor) {
        this.checkedSliderColor = checkedSliderColor;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setNormalSliderWidth(float normalSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
    }

    public void setCheckedSliderWidth(float checkedSliderWidth) {
        this.checkedSliderWidth = checkedSliderWidth;
    }
}
