/*
 * Click listener for the downloaded-files screen that acts like a system back press.
 */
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
   * Forwards the click to the activity's back-press dispatcher.
   */
  @Override
  public final void onClick(View view)
  {
    ComponentActivity componentActivity = activity;
    // The dispatcher runs an enabled OnBackPressedCallback registered on the activity first, and
    // falls back to the activity's default back handling only when none is enabled.
    componentActivity.getOnBackPressedDispatcher().onBackPressed();
  }
}
