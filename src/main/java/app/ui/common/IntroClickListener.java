package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.IntroActivity;

/**
 * Click handler whose body is empty, so taps do nothing.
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
  }
}
