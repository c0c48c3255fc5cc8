/*
 * Handles clicks on the assignment tab of ExamTypeDialog. It marks the exam list as chosen and the
 * exam group as not chosen, then colours tvAssignment selected_red and tvHomeWork text_grey.
 * ExamGroupSubmitListener reads these two flags, and this handler always sets them as an opposite
 * pair.
 */
package app.ui.dialog;

import android.view.View;

import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class AssignmentColorTabListener implements View.OnClickListener {
    public final /* synthetic */ ExamTypeDialog f$0;

    public /* synthetic */ AssignmentColorTabListener(ExamTypeDialog examTypeDialog) {
        this.f$0 = examTypeDialog;
    }

    public final void onClick(View it) {
        ExamTypeDialog this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.isExamListSelected = true;
        this$0.isExamGroupSelected = false;
        ((LmsTextView) this$0.findCachedView(R.id.tvAssignment)).setTextColor(this$0.getContext().getColor(R.color.selected_red));
        ((LmsTextView) this$0.findCachedView(R.id.tvHomeWork)).setTextColor(this$0.getContext().getColor(R.color.text_grey));
    }
}
