/*
 * Shows a bottom sheet with two tabs, assignment and homework. The session's activity flag decides
 * which tab starts highlighted and which selection flag is true. Clicks on the tabs and the
 * proceed button go to listener objects that are given this dialog. returnResult hands a chosen
 * value back to the target fragment and then closes the sheet. View lookups use a per-id cache
 * that is valid only between view creation and onDestroyView.
 */
package app.ui.dialog;


import app.prefs2.ItemClickListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class AssignmentTypeDialog extends BottomSheetDialogFragment implements ItemClickListener {

    public SessionSettings prefs;
    /**
     * These two flags are kept opposite: each branch in onViewCreated sets exactly one of them to
     * true.
     */
    public Boolean isAssignmentSelected = false;
    public Boolean isHomeworkSelected = false;
    public Map<Integer, View> cachedViews = new LinkedHashMap();

    /**
     * Returns the cached view for id, or else finds it under the root view and caches it. A miss
     * is not cached, so the lookup returns null while the view hierarchy is absent or lacks the
     * id, and it is retried on the next call.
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialogfragment_assign_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops the views of the destroyed hierarchy, so a recreated view is
        // looked up fresh instead of the detached ones being reused.
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((LmsTextView) findCachedView(R.id.tvAssignment)).setOnClickListener(new AssignmentTabClickListener(this));
        ((LmsTextView) findCachedView(R.id.tvHomeWork)).setOnClickListener(new HomeworkTabClickListener(this));
        ((LmsMaterialButton) findCachedView(R.id.btnProceed)).setOnClickListener(new HomeworkSubmitListener(this));

        prefs = new SessionSettingsImpl(getActivity());
        // Objects.equals tolerates a null flag. Any value other than the assignment label, null
        // included, selects homework.
        if(Objects.equals(prefs.getActivityFlag(), getString(R.string.label_assignment))){
            isAssignmentSelected = true;
            isHomeworkSelected = false;
            ((LmsTextView) findCachedView(R.id.tvAssignment)).useThemePrimaryTextColor();
            ((LmsTextView) findCachedView(R.id.tvHomeWork)).useBlackTextColor();
        } else {
            isAssignmentSelected = false;
            isHomeworkSelected = true;
            ((LmsTextView) findCachedView(R.id.tvAssignment)).useBlackTextColor();
            ((LmsTextView) findCachedView(R.id.tvHomeWork)).useThemePrimaryTextColor();
        }
    }

    /**
     * Puts msg under ACTIVITY_FLAG and delivers it to the target fragment with its target request
     * code and -1, the value of Activity.RESULT_OK. Without a target fragment nothing is
     * delivered, but the dialog is still dismissed if it exists.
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
