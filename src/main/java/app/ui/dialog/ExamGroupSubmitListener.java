/*
 * Confirms the choice made in ExamTypeDialog by turning the two selection flags set by the tab
 * listeners into a result. With nothing chosen it shows a short toast. With exactly one option
 * chosen, it stores that option's label as the exam category flag in the dialog's prefs and passes
 * the same label to returnResult.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.sollador.solartech.R;

import app.session.SessionSettings;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ExamGroupSubmitListener implements View.OnClickListener {
    public final /* synthetic */ ExamTypeDialog f$0;

    public /* synthetic */ ExamGroupSubmitListener(ExamTypeDialog examTypeDialog) {
        this.f$0 = examTypeDialog;
    }

    public final void onClick(View it) {
        ExamTypeDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the three listed combinations do anything. If both flags are true, no branch
        // matches and the click has no effect.
        if (Intrinsics.areEqual(this$0.isExamGroupSelected, (Object) false) && Intrinsics.areEqual(this$0.isExamListSelected, (Object) false)) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0.getContext(), this$0.getString(R.string.choose_an_item), 0).show();
        } else if (Intrinsics.areEqual(this$0.isExamGroupSelected, (Object) true) && Intrinsics.areEqual(this$0.isExamListSelected, (Object) false)) {
            // If prefs is null, only the saved flag is skipped; the label is still returned.
            SessionSettings sessionSettings = this$0.prefs;
            if (sessionSettings != null) {
                sessionSettings.setExamCategoryFlag(this$0.getString(R.string.label_exam_group));
            }
            String string = this$0.getString(R.string.label_exam_group);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.label_exam_group)");
            this$0.returnResult(string);
        } else if (Intrinsics.areEqual(this$0.isExamGroupSelected, (Object) false) && Intrinsics.areEqual(this$0.isExamListSelected, (Object) true)) {
            SessionSettings sessionSettings2 = this$0.prefs;
            if (sessionSettings2 != null) {
                sessionSettings2.setExamCategoryFlag(this$0.getString(R.string.label_exam_list));
            }
            String string2 = this$0.getString(R.string.label_exam_list);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.label_exam_list)");
            this$0.returnResult(string2);
        }
    }
}
