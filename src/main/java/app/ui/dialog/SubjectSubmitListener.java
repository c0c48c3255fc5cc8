/*
 * Handles the submit click of a SubjectSelectFragment. With no subjects it closes the dialog; with
 * subjects but no mode name it shows a short toast; otherwise it returns the selected subject to
 * the target fragment and closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollador.solartech.R;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectSubmitListener implements View.OnClickListener {
    public final SubjectSelectFragment owner;

    public SubjectSubmitListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        SubjectSelectFragment self = this.owner;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Collection subjects = self.subjects;
        if (subjects != null && !subjects.isEmpty()) {
            String modeName = self.modeName;
            // A null or empty modeName blocks the submit and keeps the dialog open.
            if (modeName != null && modeName.length() != 0) {
                Intent mIntent = new Intent();
                // The result is sent as the extra INTENT_SUBJECT_DETAILS with the target request
                // code; without a target fragment nothing is delivered, but the dialog still
                // closes.
                mIntent.putExtra("INTENT_SUBJECT_DETAILS", self.selectedSubject);
                Fragment targetFragment = self.getTargetFragment();
                if (targetFragment != null) {
                    // -1 is Activity.RESULT_OK
                    targetFragment.onActivityResult(self.getTargetRequestCode(), -1, mIntent);
                }

                Dialog dialog = self.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(self.requireContext(), self.getString(R.string.choose_an_item), 0).show();
            }
        } else {
            // Nothing to choose from: just close the dialog
            Dialog dialog = self.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
