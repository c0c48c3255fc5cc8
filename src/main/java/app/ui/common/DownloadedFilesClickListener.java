package app.ui.common;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sollador.enterprise.ui.activity.DownloadedFilesActivity;

public final class DownloadedFilesClickListener
  implements View.OnClickListener
{
  public final DownloadedFilesActivity activity;

  public DownloadedFilesClickListener(DownloadedFilesActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Forwards the click to the activity's j_3 member.
   */
  @Override
  public final void onClick(View view)
  {
    // The widening assignment is needed because j_3 is reached through ComponentActivity.
    ComponentActivity componentActivity = activity;
    componentActivity.j_3.a();
  }
}
