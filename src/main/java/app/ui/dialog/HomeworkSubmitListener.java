/*
 * Confirms the choice made in AssignmentTypeDialog by turning the homework and assignment flags
 * set by the tab listeners into a result. With neither chosen it shows a short toast asking for a
 * choice. With exactly one chosen, it saves that option's label through setActivityFlag on the
 * dialog's prefs and hands the same label to returnResult.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.sollador.solartech.R;

import app.session.SessionSettings;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class HomeworkSubmitListener implements View.OnClickListener {
    public final /* synthetic */ AssignmentTypeDialog f$0;

    public /* synthetic */ HomeworkSubmitListener(AssignmentTypeDialog assignmentTypeDialog) {
        this.f$0 = assignmentTypeDialog;
    }

    public final void onClick(View it) {
        AssignmentTypeDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only these three combinations do anything. If both flags are true, every branch is
        // skipped and the tap has no effect.
        if (Intrinsics.areEqual(this$0.isHomeworkSelected, (Object) false) && Intrinsics.areEqual(this$0.isAssignmentSelected, (Object) false)) {
            Toast.makeText(this$0.getContext(), this$0.getString(R.string.choose_an_item), 0).show();
        } else if (Intrinsics.areEqual(this$0.isHomeworkSelected, (Object) true) && Intrinsics.areEqual(this$0.isAssignmentSelected, (Object) false)) {
            SessionSettings sessionSettings = this$0.prefs;
            // A null prefs only skips saving the flag; the result is still returned.
            if (sessionSettings != null) {
                sessionSettings.setActivityFlag(this$0.getString(R.string.label_homework));
            }
            // The same resource string serves as both the stored flag and the returned result, so
            // the two always agree.
            String string = this$0.getString(R.string.label_homework);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.label_homework)");
            this$0.returnResult(string);
        } else if (Intrinsics.areEqual(this$0.isHomeworkSelected, (Object) false) && Intrinsics.areEqual(this$0.isAssignmentSelected, (Object) true)) {
            SessionSettings sessionSettings2 = this$0.prefs;
            if (sessionSettings2 != null) {
                sessionSettings2.setActivityFlag(this$0.getString(R.string.label_assignment));
            }
            String string2 = this$0.getString(R.string.label_assignment);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.label_assignment)");
            this$0.returnResult(string2);
        }
    }
}
