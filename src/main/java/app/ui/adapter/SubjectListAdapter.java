/*
 * Lists SolladorSubjects by name in the live schedule row layout and highlights the row at
 * selectedPosition. It has the same public fields as SubjectItemAdapter but colours labels through
 * ContextCompat colour resources. On each tap a SubjectClickListener receives this adapter, the
 * position, the listener and the subject.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.ItemClickListener;
import app.office.util.CommonUtils;

import com.sollador.solartech.R;
import com.lanmenex.model.SolladorSubjects;

import java.util.List;

public final class SubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SolladorSubjects> subjects;
    /**
     * -1 matches no position, so no label is blue until another value is assigned.
     */
    public int selectedPosition = -1;
    public ItemClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SolladorSubjects item = subjects == null ? null : subjects.get(position);
        ((LiveScheduleViewHolder) viewHolder).label.setText(item == null ? null : item.getModeName());
        // Without a listener the label text is still set, but no colour or click handler is
        // applied.
        if (listener != null) {
                // The colour is looked up from the holder's own context on each bind, cpb_blue for
                // the selected position and black for every other row, so a recycled row loses an
                // old highlight.
                final ItemClickListener listener = this.listener;
                ((LiveScheduleViewHolder) viewHolder).label.setTextColor(selectedPosition == position ? ContextCompat.getColor(((LiveScheduleViewHolder) viewHolder).itemView.getContext(), R.color.cpb_blue) : ContextCompat.getColor(((LiveScheduleViewHolder) viewHolder).itemView.getContext(), R.color.black));
                ((LiveScheduleViewHolder) viewHolder).container.setOnClickListener(new SubjectClickListener(this, position, listener, item));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, final int position) {
        View view = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_subject_live_shedule, p0, false);
        return new LiveScheduleViewHolder( view);
    }

    @Override
    public int getItemCount() {
        return (subjects == null) ? 0 : subjects.size();
    }

    public final class LiveScheduleViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ConstraintLayout container;

        public LiveScheduleViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tvTopic);
            container = (ConstraintLayout) itemView.findViewById(R.id.clItem);
        }
    }
}
