/*
 * Links bottom-navigation taps to the dashboard pager: it searches the menu for the tapped item
 * and shows the page at that index. DashboardPageListener keeps the other direction in step.
 */
package app.ui.common;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DashboardNavListener
  implements BottomNavigationView.OnNavigationItemSelectedListener
{
  public final DashboardActivity activity;

  public DashboardNavListener(DashboardActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Shows the page at the selected item's menu position; menu indices map one to one onto pages.
   */
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item)
  {
    Menu menu = activity.bottomNavigation.getMenu();
    // Items are matched by id, so tapping the third item (index 2) selects page 2. An item not
    // found returns false, which tells the navigation view not to mark it selected.
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getItem(i).getItemId() == item.getItemId()) {
        activity.viewPager.setCurrentItem(i);
        return true;
      }
    }
    return false;
  }
}
