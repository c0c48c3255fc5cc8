package app.ui.common;

import com.sollador.enterprise.ui.activity.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps a reference to the dashboard for bottom navigation events.
 */
public final class DashboardNavListener
  implements BottomNavigationView.OnNavigationItemSelectedListener
{
  public final DashboardActivity activity;

  public DashboardNavListener(DashboardActivity activity)
  {
    this.activity = activity;
  }
}
