// Stand-in for the kbeanie multipicker library (not served by any reachable registry): takes a
// photo with the device's camera for a fragment. pickImage() starts the camera under request code
// 4222 with a new file in the app's pictures folder as its output and returns that path;
// submit(data) hands the taken photo to the callback. A picker rebuilt after the fragment was
// recreated is given the path again with reinitialize(path).
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;

public class CameraImagePicker extends ImagePicker {
    private String outputPath;
    /**
     * These flags are stored only, and nothing here makes thumbnails or reads metadata, while the
     * library adds both to each chosen image when they are set.
     */
    private boolean thumbnails;
    private boolean metadata;

    public CameraImagePicker(Fragment fragment) {
        super(fragment, 4222);
    }

    public void reinitialize(String outputPath) {
        this.outputPath = outputPath;
    }

    public void shouldGenerateThumbnails(boolean thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void shouldGenerateMetadata(boolean metadata) {
        this.metadata = metadata;
    }

    @Override
    public String pickImage() throws PickerException {
        File folder = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
            throw new PickerException("No folder for the photo");
        }
        outputPath = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        try {
            fragment.startActivityForResult(intent, requestId);
        } catch (RuntimeException e) {
            throw new PickerException(e.getMessage());
        }
        return outputPath;
    }

    @Override
    public void submit(Intent data) {
        if (outputPath == null || !new File(outputPath).exists()) {
            report(null, "No photo was taken");
        } else {
            report(outputPath, null);
        }
    }
}
