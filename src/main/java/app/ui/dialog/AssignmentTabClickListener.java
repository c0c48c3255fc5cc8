/*
 * Handles clicks on the assignment tab of AssignmentTypeDialog. It sets isAssignmentSelected and
 * clears isHomeworkSelected, then gives tvAssignment the theme's primary text colour and
 * tvHomeWork black. HomeworkSubmitListener reads this pair of flags to decide which label to save
 * and return.
 */
package app.ui.dialog;

import android.view.View;

import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class AssignmentTabClickListener implements View.OnClickListener {
    public final /* synthetic */ AssignmentTypeDialog f$0;

    public /* synthetic */ AssignmentTabClickListener(AssignmentTypeDialog assignmentTypeDialog) {
        this.f$0 = assignmentTypeDialog;
    }

    public final void onClick(View it) {
        AssignmentTypeDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isAssignmentSelected = true;
        this$0.isHomeworkSelected = false;
        ((LmsTextView) this$0.findCachedView(R.id.tvAssignment)).useThemePrimaryTextColor();
        ((LmsTextView) this$0.findCachedView(R.id.tvHomeWork)).useBlackTextColor();
    }
}
