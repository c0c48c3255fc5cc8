// Stand-in for the kbeanie multipicker library (not served by any reachable registry): picks an
// image from the device's gallery for a fragment. pickImage() starts the chooser under request
// code 3111; submit(data) copies the returned content into the app's cache and hands the copy to
// the callback.
package com.kbeanie.multipicker.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class ImagePicker {
    protected final Fragment fragment;
    protected ImagePickerCallback callback;
    protected int requestId;

    public ImagePicker(Fragment fragment) {
        this(fragment, 3111);
    }

    protected ImagePicker(Fragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    public Context getContext() {
        return fragment.requireContext();
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public ImagePickerCallback getImagePickerCallback() {
        return callback;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String pickImage() throws PickerException {
        // A missing callback is not checked here, while the library's picker throws a
        // PickerException when none is set.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            fragment.startActivityForResult(intent, requestId);
        } catch (RuntimeException e) {
            throw new PickerException(e.getMessage());
        }
        return null;
    }

    /** The picker activity's result data. */
    public void submit(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            report(null, "No image was picked");
            return;
        }
        File file = new File(getContext().getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            report(null, e.getMessage());
            return;
        }
        // The copy and the callback run on the calling thread here, while the library processes
        // the chosen image on a worker thread and calls back on the UI thread.
        report(file.getAbsolutePath(), null);
    }

    protected void report(String path, String error) {
        if (callback == null) {
            return;
        }
        if (path != null) {
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(path)));
        } else {
            callback.onError(error);
        }
    }
}
