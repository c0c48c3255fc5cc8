/*
 * Toggles whether the passcode field shows its characters. The current state is kept in the
 * dialog's passcodeVisible field, so each click flips it and swaps the toggle icon.
 */
package app.ui.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sollador.solartech.R;

public final class PasswordVisibilityListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // While hidden, the field switches to HideReturnsTransformationMethod so the characters
        // appear as plain text, and the show icon becomes the toggle's background.
        if(!owner.passcodeVisible){
            //show password
            ImageView toggleIcon = (ImageView) owner.findCachedView(R.id.ivShowPswrd);
            if (toggleIcon != null) {
                toggleIcon.setBackgroundResource(R.drawable.ic_pass_show);
            }
            EditText passcodeField = (EditText) owner.findCachedView(R.id.et_passcode);
            if (passcodeField != null) {
                passcodeField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // The state is stored on the dialog rather than in this listener, so every click reads
            // the value the previous click left.
            owner.passcodeVisible = true;
        } else {
            //hide password
            ImageView toggleIcon = (ImageView) owner.findCachedView(R.id.ivShowPswrd);
            if (toggleIcon != null) {
                toggleIcon.setBackgroundResource(R.drawable.ic_pass_hide);
            }
            EditText passcodeField = (EditText) owner.findCachedView(R.id.et_passcode);
            if (passcodeField != null) {
                // PasswordTransformationMethod masks the characters again, and the flag is reset
                // so the next click reveals them.
                passcodeField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            owner.passcodeVisible = false;
        }
    }

    public PasswordVisibilityListener(PasscodeDialog ownerLocal) {
        this.owner = ownerLocal;
    }

    public final PasscodeDialog owner;
}
