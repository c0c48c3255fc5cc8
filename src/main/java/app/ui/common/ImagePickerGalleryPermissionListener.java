/*
 * A Dexter listener for ImagePickerActivity. At the rationale step it continues the request
 * without showing any explanation. Once every requested permission is granted, it starts the
 * system picker on external image storage.
 */
package app.ui.common;

import android.content.Intent;
import android.provider.MediaStore;

import com.sollador.enterprise.ui.activity.ImagePickerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Opens the gallery (request 1) once the needed permissions are granted.
 */
public class ImagePickerGalleryPermissionListener
  implements MultiplePermissionsListener
{
  public final ImagePickerActivity activity;

  public ImagePickerGalleryPermissionListener(ImagePickerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token)
  {
    // Continuing lets the system permission prompt go ahead; otherwise the request would stay
    // pending.
    token.continuePermissionRequest();
  }

  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report)
  {
    // If any permission is denied, nothing happens and the user gets no message.
    if (report.areAllPermissionsGranted())
    {
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      // The picked image comes back to the activity's onActivityResult with request code 1.
      activity.startActivityForResult(intent, 1);
    }
  }
}
