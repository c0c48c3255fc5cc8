package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.IntroActivity;

/**
 * Click handler with an empty body; taps are ignored.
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
  }
}
