/*
 * Shows SolladorSubjects as single-label rows and marks one selected row by its text colour.
 * subjects, selectedPosition and listener are public fields set from outside. On each tap
 * SubjectClickListener2 receives this adapter, the row position, the listener and the subject.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;
import app.office.util.CommonUtils;

import com.sollador.enterprise.ui.customui.LmsTextView;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import java.util.List;

public final class SubjectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SolladorSubjects> subjects;
    /**
     * -1 matches no row, since positions start at 0, so by default no row is highlighted.
     */
    public int selectedPosition = -1;
    public ItemClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SolladorSubjects item = subjects == null ? null : subjects.get(position);
        ((SubjectViewHolder) viewHolder).label.setText(item == null ? null : item.getModeName());
        // Colouring and the click handler are both applied only when a listener is set; without
        // one, a label keeps whatever colour the layout or a recycled holder left it.
        if (listener != null) {
                final ItemClickListener listener = this.listener;
                // Both branches set a colour because holders are recycled; for example with
                // selectedPosition 2, row 2 uses the theme primary colour and rows 0, 1 and 3 turn
                // black.
                if (selectedPosition == position) {
                    ((SubjectViewHolder) viewHolder).label.useThemePrimaryTextColor();
                } else {
                    ((SubjectViewHolder) viewHolder).label.useBlackTextColor();
                }
                ((SubjectViewHolder) viewHolder).container.setOnClickListener(new SubjectClickListener2(this, position, listener, item));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, final int position) {
        View view = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_subject_item, p0, false);
        return new SubjectViewHolder( view);
    }

    @Override
    public int getItemCount() {
        return (subjects == null) ? 0 : subjects.size();
    }

    public final class SubjectViewHolder extends RecyclerView.ViewHolder {
        public final LmsTextView label;
        public final ConstraintLayout container;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            label = (LmsTextView) itemView.findViewById(R.id.tvTopic);
            container = (ConstraintLayout) itemView.findViewById(R.id.clItem);
        }
    }
}
