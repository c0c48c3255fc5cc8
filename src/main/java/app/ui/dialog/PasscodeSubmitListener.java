/*
 * Handles the passcode dialog's submit button. It checks that something was typed, strips
 * whitespace from the entry, and compares the result with the dialog's expected passcode. On a
 * match it forwards the dialog's quiz to the target fragment.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollador.solartech.R;

import java.util.Objects;

public final class PasscodeSubmitListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditText passcodeField = (EditText) owner.findCachedView(R.id.et_passcode);
        // An empty entry gets an error message and focus, and the dialog stays open so the user
        // can try again.
        if (String.valueOf(passcodeField == null ? null : passcodeField.getText()).length() == 0) {
            EditText errorField = (EditText) owner.findCachedView(R.id.et_passcode);
            if (errorField != null) {
                errorField.setError("please enter the passcode");
            }
            EditText focusField = (EditText) owner.findCachedView(R.id.et_passcode);
            if (focusField != null) {
                focusField.requestFocus();
            }
        } else {
            String passcode = owner.passCode;
            StringBuilder sb = new StringBuilder();
            EditText inputField = (EditText) owner.findCachedView(R.id.et_passcode);
            String text = String.valueOf(inputField != null ? inputField.getText() : null);
            // Whitespace characters are dropped before the comparison is made.
            for (int ix = 0, n = text.length(); ix < n; ++ix) {
                char c = text.charAt(ix);
                if (!kotlin.text.CharsKt.isWhitespace(c))
                    sb.append(c);
            }
            String stringBuilder = sb.toString();

            // Example: typing "12 34" yields "1234", which matches a passCode of "1234". A null
            // passCode never matches, because the stripped string is never null.
            if (Objects.equals(passcode, stringBuilder)) {
                Intent i = new Intent();
                i.putExtra("EXAM_DATA", owner.quiz);
                // On a match, the quiz goes to the target fragment under EXAM_DATA with request
                // code 300 and RESULT_OK.
                owner.getTargetFragment().onActivityResult(300, Activity.RESULT_OK, i);
            } else {
                Toast.makeText(owner.getActivity(), "PassCode Mismatch!!", Toast.LENGTH_SHORT).show();
            }

            // This runs after both a match and a mismatch, so a single wrong entry closes the
            // dialog.
            owner.dismiss();
        }
    }

    public PasscodeSubmitListener(PasscodeDialog dialogLocal) {
        this.owner = dialogLocal;
    }

    public final PasscodeDialog owner;
}
