/*
 * Finishes the player screen it was built with when its close view is clicked.
 */
package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.YoutubePlayerActivity;

public final class YoutubePlayerCloseListener
  implements View.OnClickListener
{
  public final YoutubePlayerActivity activity;

  public YoutubePlayerCloseListener(YoutubePlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
