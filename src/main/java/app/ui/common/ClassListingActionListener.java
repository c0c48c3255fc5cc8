/*
 * Confirmation callback for the class listing screen: confirming logs out through the activity's
 * LogoutPresenter, and dismissing does nothing.
 */
package app.ui.common;

import com.sollador.enterprise.ui.activity.ClassListingActivity;

import app.logout.LogoutPresenter;
import app.prefs2.ActivityCallback;

public final class ClassListingActionListener
  implements ActivityCallback
{
  public final ClassListingActivity activity;

  public ClassListingActionListener(ClassListingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDismissed() {}
  
  @Override
  public void onConfirmed()
  {
    LogoutPresenter presenter = activity.logoutPresenter;
    // With no presenter set, confirming does nothing.
    if (presenter != null)
    {
      presenter.logout(activity);
      return;
    }
  }
}
