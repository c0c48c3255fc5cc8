/*
 * Finishes the transparent image screen when its close view is clicked.
 */
package app.ui.common;

import android.view.View;

import com.sollador.enterprise.ui.activity.ImageTransparentActivity;

public final class ImageTransparentCloseListener
  implements View.OnClickListener
{
  public final ImageTransparentActivity activity;

  public ImageTransparentCloseListener(ImageTransparentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
