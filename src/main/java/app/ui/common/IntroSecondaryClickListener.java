package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.IntroActivity;

/**
 * Start, shown on the last page: leaves the intro for the login screen.
 */
public final class IntroSecondaryClickListener
  implements View.OnClickListener
{
  public final IntroActivity activity;

  public IntroSecondaryClickListener(IntroActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openLogin();
  }
}
