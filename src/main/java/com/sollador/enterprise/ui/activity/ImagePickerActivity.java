/*
 * Turns a camera capture or a gallery pick into a cropped image file and hands its Uri back to the
 * calling screen. onCreate reads crop settings from intent extras, then starts a Dexter permission
 * check whose listener is chosen by the "image_picker_option" extra. onActivityResult sends
 * results for request codes 0 (camera) and 1 (gallery) into startCrop. startCrop launches
 * UCropActivity with request code 69, and that result is returned under the "path" extra. The
 * static cameraFileName is kept in saved instance state so the captured file can still be found
 * after the activity is recreated. A cancelled or unrecognised result ends with RESULT_CANCELED.
 */
package com.sollador.enterprise.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sollador.solartech.R;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCropActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.common.ImagePickerGalleryPermissionListener;
import app.ui.common.ImagePickerPermissionListener;

import java.io.File;

public class ImagePickerActivity extends AppCompatActivity {

    public static final String TAG = ImagePickerActivity.class.getSimpleName();
    /**
     * Only when true are aspectRatioX and aspectRatioY passed to uCrop, so the crop frame is fixed
     * to that ratio.
     */
    public boolean lockAspectRatio = false;

    /**
     * Defaults give 16:9. onCreate overrides them from the extras "aspect_ratio_x" and
     * "aspect_ratio_Y", using those exact keys.
     */
    public int aspectRatioX = 16;
    public int aspectRatioY = 9;

    /**
     * JPEG quality from 0 to 100 that is handed to uCrop. onCreate overrides it from the
     * "compression_quality" extra.
     */
    public int compressionQuality = 80;


    /**
     * This is static, so every instance shares it. Request code 0 uses it to rebuild the Uri of
     * the file the camera wrote to.
     */
    public static String cameraFileName;


    /**
     * The two outcomes a permission request can report.
     */
    public interface PermissionListener {

        void onPermissionsGranted();

        void onPermissionsDenied();

    }

    /** The source the user picks in the chooser dialog (ImagePickerDialogListener). */
    public interface Callback {

        void onCameraSelected();

        void onGallerySelected();

    }

    /**
     * To Enable bitmap resizing
     * if true, Width and Height parameters are expected to set:
     */
    public boolean bitmapMaxSizeEnabled = false;
    /**
     * These reach uCrop as MaxSizeX and MaxSizeY only when bitmapMaxSizeEnabled is true.
     */
    public int maxWidth = 1000;
    public int maxHeight = 1000;


    /**
     * The output file is named after the source's DISPLAY_NAME column and placed in the app cache
     * directory. For example, a picked "photo.jpg" is cropped into cacheDir/photo.jpg, and a later
     * pick with the same name overwrites it. The options bundle and the input and output Uris are
     * merged into one extras bundle for UCropActivity. Its result comes back to onActivityResult
     * as request code 69.
     */
    public final void startCrop(Uri uri) {

        File dataFile = this.getCacheDir();
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        // keep only the last path segment so the name cannot leave the cache directory
        String name = new File(cursor.getString(nameIndex)).getName();
        cursor.close();

        Uri destinationUri = Uri.fromFile(new File(dataFile, name));

        // The keys are uCrop's own extra names. A misspelt key is silently ignored, and uCrop then
        // uses its default.
        Bundle options = new Bundle();

        options.putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality);
        options.putInt("com.yalantis.ucrop.ToolbarColor",
                ContextCompat.getColor(ImagePickerActivity.this, R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.StatusBarColor",
                ContextCompat.getColor(ImagePickerActivity.this, R.color.colorPrimary));
        options.putInt("com.yalantis.ucrop.UcropColorWidgetActive",
                ContextCompat.getColor(ImagePickerActivity.this, R.color.colorPrimary));
        if (lockAspectRatio) {
            options.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
            options.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
        }
        if (bitmapMaxSizeEnabled) {
            options.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
            options.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
        }

        // The intent is built by hand rather than through a builder, so its extras must carry
        // exactly the InputUri and OutputUri keys that uCrop reads.
        final Intent intent = new Intent();

        Bundle mOptions = new Bundle();
        mOptions.putParcelable("com.yalantis.ucrop.InputUri", uri);
        mOptions.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        mOptions.putAll(options);

        intent.setClass(ImagePickerActivity.this, UCropActivity.class);
        intent.putExtras(mOptions);
        // 69 is the crop request code
        startActivityForResult(intent, 69);
    }


    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * The camera app can run long enough for this activity to be destroyed. Saving the name lets
     * request code 0 find the file afterwards.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_file_name", cameraFileName);
    }

    /**
     * Routing: code 0 is the camera, 1 is the gallery, 69 is the crop result and 96 is a crop
     * error. Every other code cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // A camera result carries no data Uri, so the Uri is rebuilt from the
                    // remembered file name.
                    Uri uri = createCameraUri(cameraFileName);
                    startCrop(uri);
                } else {
                    cancelAndFinish();
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    // A gallery pick returns its content Uri in the result intent's data.
                    Uri uri = data.getData();
                    startCrop(uri);
                } else {
                    cancelAndFinish();
                }
                break;

            case 69:
                if (resultCode == RESULT_OK) {

                    // A RESULT_OK with no intent has no output Uri to read, so the pick is treated
                    // as cancelled.
                    if (data == null) {
                        cancelAndFinish();
                        return;
                    }
                    final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                    final Intent intent = new Intent();
                    // The caller reads the cropped file as a Parcelable Uri under "path".
                    intent.putExtra("path", resultUri);

                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    cancelAndFinish();
                }
                break;
            // Reads a Throwable from the "com.yalantis.ucrop.Error" extra, logs it, then cancels.
            case 96:
                final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                Log.e(TAG, "Crop error: " + cropError);
                cancelAndFinish();
                break;
            default:
                cancelAndFinish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        // The name is restored only when it was saved non-null, so a missing value leaves the
        // static field as it is.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file_name") != null) {
            cameraFileName = savedInstanceState.getString("camera_file_name");
        }

        final Intent intent = getIntent();
        // Without an intent, the screen shows a toast and returns before any permission check, so
        // no picker is started.
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null), Toast.LENGTH_LONG).show();
            return;
        }

        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);

        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        bitmapMaxSizeEnabled = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        maxWidth = intent.getIntExtra("max_width", maxWidth);
        maxHeight = intent.getIntExtra("max_height", maxHeight);


        // Option 0 uses ImagePickerPermissionListener. Any other value, including a missing extra
        // (-1), uses the gallery listener. Both paths request CAMERA and WRITE_EXTERNAL_STORAGE.
        switch (intent.getIntExtra("image_picker_option", -1)) {
            case 0:
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new ImagePickerPermissionListener(ImagePickerActivity.this)).check();
                break;
            default:
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new ImagePickerGalleryPermissionListener(ImagePickerActivity.this)).check();

        }


    }


    /**
     * Creates the "camera" folder under the external cache directory if needed and returns a
     * FileProvider content Uri for name inside it. The authority is the package name plus
     * ".provider", which must match a FileProvider declared in the manifest, or getUriForFile
     * throws.
     */
    public final Uri createCameraUri(String name) {

        File cameraPath = new File(getExternalCacheDir(), "camera");
        if (!cameraPath.exists()) cameraPath.mkdirs();
        File image = new File(cameraPath, name);

        return FileProvider.getUriForFile(this,
                getPackageName() + ".provider",
                image);
    }


}
