/*
 * Handles clicks on the homework tab of AssignmentTypeDialog. It sets isHomeworkSelected, clears
 * isAssignmentSelected, and recolours the tabs so that tvHomeWork uses the theme's primary text
 * colour and tvAssignment black. It is the counterpart of AssignmentTabClickListener, keeping
 * exactly one of the pair set for HomeworkSubmitListener.
 */
package app.ui.dialog;

import android.view.View;

import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class HomeworkTabClickListener implements View.OnClickListener {
    public final /* synthetic */ AssignmentTypeDialog f$0;

    public /* synthetic */ HomeworkTabClickListener(AssignmentTypeDialog assignmentTypeDialog) {
        this.f$0 = assignmentTypeDialog;
    }

    public final void onClick(View it) {
        AssignmentTypeDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isHomeworkSelected = true;
        this$0.isAssignmentSelected = false;
        ((LmsTextView) this$0.findCachedView(R.id.tvHomeWork)).useThemePrimaryTextColor();
        ((LmsTextView) this$0.findCachedView(R.id.tvAssignment)).useBlackTextColor();
    }
}
