/*
 * Shows the internet_lost toast each time the connectivity value turns false; true values show
 * nothing.
 */
package app.ui.common;

import androidx.lifecycle.Observer;

import com.sollador.solartech.R;

import app.prefs2.DialogUtils;

public final class InternetStateObserver
  implements Observer
{
  public final BaseActivity activity;

  public InternetStateObserver(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value)
  {
    // Unboxing means a null value would throw NullPointerException here.
    Boolean connected = (Boolean) value;
    if (!connected) {
      DialogUtils.showToast(activity, activity.getString(R.string.internet_lost));
    }
  }
}
