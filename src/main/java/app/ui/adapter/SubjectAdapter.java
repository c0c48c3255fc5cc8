/*
 * Shows a read-only list of payment subject entries. Each row is a single text view filled with
 * the entry's getModeName value. The caller assigns subjects directly, and there is no click
 * handling and no setter that notifies the view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;

import com.sollador.cloud.responsemodel.lmsuser.PaymentSubjectDetails;
import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;

import java.util.List;

public final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Null means zero rows. Reassigning this field needs a notify call from the caller before the
     * view changes.
     */
    public List<PaymentSubjectDetails> subjects;
    
    public SubjectAdapter() {
        super();
    }
    
    @Override()
    @org.jetbrains.annotations.NotNull()
    public RecyclerView.ViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup p0, int p1) {
        View rootView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_subjects_list, p0, false);
        return new SubjectViewHolder(rootView);
    }
    
    @Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    RecyclerView.ViewHolder viewHolder, int position) {
        SubjectViewHolder holder = (SubjectViewHolder) viewHolder;
        List<PaymentSubjectDetails> list = subjects;
        // A null list gives getItemCount zero, so this null entry only guards against the list
        // being cleared after counting.
        PaymentSubjectDetails details = list == null ? null : list.get(position);
        holder.subjectNameText.setText(details != null ? details.getModeName() : null);
    }
    
    @Override()
    public int getItemCount() {
        List<PaymentSubjectDetails> list = subjects;
        return list == null ? 0 : list.size();
    }
    
    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        @org.jetbrains.annotations.NotNull()
        public final android.widget.TextView subjectNameText;
        
        public SubjectViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            // The found view is cast to LmsTextView, so tvSubjectName in the layout must be that
            // type or the cast throws ClassCastException.
            subjectNameText = (LmsTextView) itemView.findViewById(R.id.tvSubjectName);
        }
    }
}
