/*
 * Receives the result of a multi-permission request made for PersonalDetailsFragment. When a
 * rationale would be shown, it continues the request at once. When all permissions are granted, it
 * shows a profile-photo source dialog, whose choice goes through ImagePickerDialogListener
 * wrapping an ImagePickCallback for the fragment. When any permission is permanently denied, it
 * instead offers to open the app's system settings page.
 */
package app.ui.course;

import android.app.AlertDialog;
import android.content.Context;

import com.sollador.solartech.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ui.common.ImagePickerDialogListener;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final app.ui.course.PersonalDetailsFragment fragment;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing right away skips any explanation and lets the request go on.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            PersonalDetailsFragment owner = this.fragment;
            ImagePickCallback imagePickerDialogListener = new ImagePickCallback(owner);
            Context context = owner.requireContext();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            String string = context.getString(R.string.lbl_set_profile_photo);
            // The title, then the two item labels and their click listener.
            builder.setTitle(string);
            // Item order matters: index 0 is the camera option and index 1 is gallery, and the
            // index is what the items listener receives.
            CharSequence[] charSequenceArr = new CharSequence[2];
            charSequenceArr[0] = context.getString(R.string.lbl_take_camera_picture);
            charSequenceArr[1] = context.getString(R.string.lbl_choose_from_gallery);
            ImagePickerDialogListener imagePickerDialogListener2 = new ImagePickerDialogListener(imagePickerDialogListener);
            builder.setItems(charSequenceArr, imagePickerDialogListener2);
            builder.create().show();
        }
        // Checked separately from the all-granted case, not as an else branch.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PersonalDetailsFragment owner2 = this.fragment;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner2.requireContext());
            alertDialog.setTitle(owner2.getString(R.string.dialog_permission_title));
            alertDialog.setMessage(owner2.getString(R.string.dialog_permission_message));
            // "Go to settings" opens the app-details screen through SettingsClickListener, and
            // cancel uses the shared CancelClickListener to close the dialog.
            alertDialog.setPositiveButton(owner2.getString(R.string.go_to_settings), new SettingsClickListener(owner2));
            alertDialog.setNegativeButton(owner2.getString(android.R.string.cancel), CancelClickListener.INSTANCE);
            alertDialog.show();
        }
    }

    public PermissionsListener(PersonalDetailsFragment fragment2) {
        this.fragment = fragment2;
    }
}
