/*
 * Click listener that calls openLogin on the intro activity it was built with.
 */
package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.IntroActivity;

/**
 * Skip: leaves the intro for the login screen.
 */
public final class IntroClickListener
  implements View.OnClickListener
{
  public final IntroActivity activity;

  public IntroClickListener(IntroActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.openLogin();
  }
}
