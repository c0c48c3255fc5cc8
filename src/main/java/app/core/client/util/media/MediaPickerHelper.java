/*
 * Relays picker results to a fragment: once a caller assigns a gallery or camera picker and
 * registers this object as its callback, chosen images reach onImagesChosen, which forwards them
 * to the listener. Picker errors become a toast on the fragment's activity.
 */
package app.core.client.util.media;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

import app.prefs2.DialogUtils;

/**
 * Holds a fragment's gallery and camera pickers and the camera's output path, and passes the
 * images they choose on to the fragment's listener.
 */
public class MediaPickerHelper implements ImagePickerCallback {
    public final Fragment fragment;
    public ImagePicker imagePicker;
    public CameraImagePicker cameraPicker;
    public String outputPath;
    public MediaPickerListener imageSelectListener;

    /**
     * Only the fragment is taken from the builder; the pickers, output path and listener stay null
     * until assigned.
     */
    public MediaPickerHelper(Builder builder) {
        this.fragment = builder.fragment;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // With no listener set, chosen images are dropped silently.
        if (imageSelectListener != null) {
            imageSelectListener.onImagesSelected(images);
        }
    }

    @Override
    public void onError(String message) {
        DialogUtils.showToast(fragment.getActivity(), message);
    }

    /** Hears the images a picker chose. */
    public interface MediaPickerListener {
        void onImagesSelected(List<ChosenImage> images);
    }

    public static class Builder {
        public final Fragment fragment;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
