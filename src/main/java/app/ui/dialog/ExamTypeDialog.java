/*
 * Reuses the assignment layout as an exam-type chooser: the heading becomes a prompt, and the two
 * tabs are relabelled exam list and exam group. The session's exam category flag picks which tab
 * starts in the selected red colour and which selection flag is true. Tab and proceed clicks go to
 * listener objects that hold this dialog. returnResult passes a chosen value back to the target
 * fragment and dismisses the sheet. View lookups go through a cache that lives between view
 * creation and onDestroyView.
 */
package app.ui.dialog;


import app.prefs2.ItemClickListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.prefs2.SessionUtils;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

import com.sollador.enterprise.ui.customui.LmsMaterialButton;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ExamTypeDialog extends BottomSheetDialogFragment implements ItemClickListener {

    public SessionSettings prefs;
    /**
     * Both flags start false, and onViewCreated then sets exactly one of them to true.
     */
    public Boolean isExamListSelected = false;
    public Boolean isExamGroupSelected = false;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    /**
     * Returns the cached view for id, or else finds it under the root view and caches it. A miss
     * is not cached, so the lookup returns null while the view hierarchy is absent or lacks the
     * id, and it is retried later.
     */
    public View findCachedView(int id) {
        View view = this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    this.cachedViews.put(id, found);
                    return found;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onItemClick(View itemView, Object data, int position) {}

    /**
     * Inflates the same layout as AssignmentTypeDialog, which is why onViewCreated replaces the
     * heading and tab texts.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialogfragment_assign_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from a destroyed hierarchy from being returned after the
        // view is recreated.
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvHeading = (TextView) findCachedView(R.id.tvHeading);
        if (tvHeading != null) {
            tvHeading.setText("Choose a type");
        }

        ((LmsTextView) findCachedView(R.id.tvAssignment)).setOnClickListener(new AssignmentColorTabListener(this));
        ((LmsTextView) findCachedView(R.id.tvHomeWork)).setOnClickListener(new HomeworkColorTabListener(this));
        ((LmsMaterialButton) findCachedView(R.id.btnProceed)).setOnClickListener(new ExamGroupSubmitListener(this));

        prefs = new SessionSettingsImpl(getActivity());

        // The tvAssignment and tvHomeWork views serve as the exam list and exam group tabs here.
        // The comparison below uses the same exam list label string.
        TextView examListTab = (LmsTextView) findCachedView(R.id.tvAssignment);
        if (examListTab != null) {
            examListTab.setText(getString(R.string.label_exam_list));
        }
        TextView examGroupTab = (LmsTextView) findCachedView(R.id.tvHomeWork);
        if (examGroupTab != null) {
            examGroupTab.setText(getString(R.string.label_exam_group));
        }

        // A null prefs, a null flag, or any value other than the exam list label selects exam
        // group.
        if(Objects.equals(prefs != null ? prefs.getExamCategoryFlag() : null, getString(R.string.label_exam_list))){
            isExamListSelected = true;
            isExamGroupSelected = false;

            ((LmsTextView) findCachedView(R.id.tvAssignment)).setTextColor(getContext() == null ? null : getContext().getColor(R.color.selected_red));
            ((LmsTextView) findCachedView(R.id.tvHomeWork)).setTextColor(getContext() == null ? null : getContext().getColor(R.color.text_grey));
        } else {
            isExamListSelected = false;
            isExamGroupSelected = true;

            ((LmsTextView) findCachedView(R.id.tvAssignment)).setTextColor(getContext() == null ? null : getContext().getColor(R.color.text_grey));
            ((LmsTextView) findCachedView(R.id.tvHomeWork)).setTextColor(getContext() == null ? null : getContext().getColor(R.color.selected_red));
        }
    }

    /**
     * Puts msg under ACTIVITY_FLAG and delivers it with the target request code and -1, which is
     * Activity.RESULT_OK. Without a target fragment nothing is delivered, but an existing dialog
     * is still dismissed.
     */
    public final void returnResult(String msg) {
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_FLAG", msg);
        Fragment que = getTargetFragment();
        if (que != null) {
            que.onActivityResult(this.getTargetRequestCode(), -1, intent);
        }

        Dialog dialog = this.getDialog();
        boolean isDismissable = (dialog == null);
        if (!isDismissable) {
            dialog.dismiss();
        }
    }

}
