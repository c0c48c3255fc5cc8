// Stand-in for com.zhpan.indicator.IndicatorView of zhpan's ViewPagerIndicator library (not served
// by Maven Central): the page indicator ContentQuizActivity sets up under its question pager. Only
// the members the app calls; it keeps the options and the pager and draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {

    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();
    private ViewPager viewPager;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorOptions getMIndicatorOptions() {
        return mIndicatorOptions;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void notifyDataChanged() {
        invalidate();
    }
}
