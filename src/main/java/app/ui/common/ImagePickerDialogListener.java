/*
 * Routes a choice from the image picker dialog to its callback: item 0 takes the camera path and
 * item 1 the gallery path.
 */
package app.ui.common;

import android.content.DialogInterface;

import com.sollador.enterprise.ui.activity.ImagePickerActivity;

public final class ImagePickerDialogListener
  implements DialogInterface.OnClickListener
{
  public final ImagePickerActivity.Callback callback;

  public ImagePickerDialogListener(ImagePickerActivity.Callback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Any other index, including the negative dialog button constants, is ignored.
    if (which != 0) {
      if (which == 1) {
        callback.onGallerySelected();
      }
    } else {
      callback.onCameraSelected();
    }
  }
}
