/*
 * Both picker choices build the same intent, which differs only in the option number. It is
 * started from the fragment rather than the activity, so the result returns to that fragment's
 * onActivityResult.
 */
package app.ui.course;

import android.content.Intent;

import com.sollador.enterprise.ui.activity.ImagePickerActivity;

/**
 * The camera-or-gallery choice of the profile picture: opens ImagePickerActivity with
 * image_picker_option 0 (camera) or 1 (gallery) for the fragment's request 100, which takes the
 * cropped picture back.
 */
public final class ImagePickCallback implements ImagePickerActivity.Callback {
    public final PersonalDetailsFragment fragment;

    public ImagePickCallback(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraSelected() {
        open(0);
    }

    @Override
    public void onGallerySelected() {
        open(1);
    }

    private void open(int option) {
        Intent intent = new Intent(fragment.requireActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", option);
        fragment.startActivityForResult(intent, 100);
    }
}
