/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings screen
 * for this app.
 */
package app.ui.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PersonalDetailsFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PersonalDetailsFragment owner = this.fragment;
        dialogInterface.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        String str = "package";
        // The action expects a "package:<name>" URI built from the app's own package name.
        Uri separatorChar = Uri.fromParts(str, owner.requireContext().getPackageName(), null);
        intent.setData(separatorChar);
        // Started for result with request code 101, so the result returns to the fragment's
        // onActivityResult when the user comes back from settings.
        owner.startActivityForResult(intent, 101);
    }

    public SettingsClickListener(PersonalDetailsFragment fragment2) {
        this.fragment = fragment2;
    }
}
