/*
 * Handles the Dexter permission result for the image picker. Once every requested permission is
 * granted, it launches a camera capture that writes to a new file; otherwise it does nothing.
 */
package app.ui.common;

import android.content.Intent;

import com.sollador.enterprise.ui.activity.ImagePickerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class ImagePickerPermissionListener
  implements MultiplePermissionsListener
{
  public final ImagePickerActivity activity;

  public ImagePickerPermissionListener(ImagePickerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token)
  {
    // Continuing the request lets the system prompt appear again instead of a rationale being
    // shown first.
    token.continuePermissionRequest();
  }
  
  @Override
  public void onPermissionsChecked(MultiplePermissionsReport report)
  {
    if (report.areAllPermissionsGranted())
    {
      // The name is the current time in milliseconds plus .jpg, kept in a static field of
      // ImagePickerActivity so it outlives this call.
      ImagePickerActivity.cameraFileName = (System.currentTimeMillis() + ".jpg");
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // These action and extra strings are the values of MediaStore.ACTION_IMAGE_CAPTURE and
      // MediaStore.EXTRA_OUTPUT, so the camera writes into the given uri.
      intent.putExtra("output", activity.createCameraUri(ImagePickerActivity.cameraFileName));
      // If no app can handle the capture, nothing starts; otherwise the result comes back with
      // request code 0.
      if (intent.resolveActivity(activity.getPackageManager()) != null) {
        activity.startActivityForResult(intent, 0);
      }
    }
  }
}
