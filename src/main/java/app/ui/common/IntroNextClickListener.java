/*
 * Moves the intro pager forward one page on each click and stops at the last page.
 */
package app.ui.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sollador.enterprise.ui.activity.IntroActivity;

public final class IntroNextClickListener
  implements View.OnClickListener
{
  public final IntroActivity activity;

  public IntroNextClickListener(IntroActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    ViewPager pager = activity.viewPager;
    int nextPage = pager.getCurrentItem() + 1;
    int[] layouts = activity.layoutIds;
    // Bounded by the number of layouts: with three layouts, a click on page 2 computes 3, which is
    // not below 3, so the pager stays.
    if (nextPage < layouts.length) {
      ViewPager currentPager = activity.viewPager;
      if (currentPager != null) {
        currentPager.setCurrentItem(nextPage);
      }
    }
  }
}
