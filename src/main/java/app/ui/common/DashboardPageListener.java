/*
 * Keeps the bottom navigation's checked item in step with the dashboard pager when a page is
 * selected, the reverse of DashboardNavListener.
 */
package app.ui.common;

import androidx.viewpager.widget.ViewPager;

import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DashboardPageListener
  implements ViewPager.OnPageChangeListener
{
  public final DashboardActivity activity;

  public DashboardPageListener(DashboardActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageSelected(int position)
  {
    BottomNavigationView navigation = activity.bottomNavigation;
    // The page position is used directly as a menu index, so the pager must have no more pages
    // than the menu has items.
    navigation.getMenu().getItem(position).setChecked(true);
  }
}
