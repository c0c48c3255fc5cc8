/*
 * Adapter that lists video sub-topics by their content text. Its highlighting works like the notes
 * list: the row at selectedPosition is pink with the selected bullet, and the others are black
 * with the plain bullet. Callers replace the data through setSubtopics, which also redraws every
 * row. When a listener exists, each row's container gets a click handler carrying this adapter,
 * the position, the listener and the entry.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.solartech.R;

import java.util.List;

public final class SubtopicAdapter5 extends RecyclerView.Adapter {
    public List<SolladorContentVideoResponse> subtopicList;
    public ItemClickListener listener;
    /**
     * -1 selects no row. This value is not reset when the list is replaced.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtopicAdapter5.SubtopicViewHolder subtopicHolder = (SubtopicAdapter5.SubtopicViewHolder) holder;
        List<SolladorContentVideoResponse> subtopicList = this.subtopicList;
        SolladorContentVideoResponse item2;
        if (subtopicList == null) {
            item2 = null;
        } else {
            item2 = subtopicList.get(position);
        }

        subtopicHolder.topicView.setText(item2 == null ? null : item2.getContent());
        // A recycled row is restyled on every bind in one branch or the other, so it never keeps a
        // stale highlight.
        if (this.selectedPosition == position) {
            subtopicHolder.topicView.setTextColor(Color.parseColor("#f85f7a"));
            subtopicHolder.bulletView.setBackgroundResource(R.drawable.ic_list_selected);
        } else {
            subtopicHolder.topicView.setTextColor(
                    ContextCompat.getColor(subtopicHolder.itemView.getContext(), R.color.black));
            subtopicHolder.bulletView.setBackgroundResource(R.drawable.ic_list);
        }

        ItemClickListener listener = this.listener;
        if (listener != null) {
            subtopicHolder.topicView.setText(item2 == null ? null : item2.getContent());
            // The handler is created per bind, so it always refers to the entry and position
            // currently shown in this row.
            subtopicHolder.container.setOnClickListener(new VideoClickListener(this, position, listener, item2));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        // Inflates with the parent's context and without attaching, leaving attachment to
        // RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View itemView = inflater.inflate(R.layout.rv_list_subtopic_item, view, false);
        return new SubtopicAdapter5.SubtopicViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws all rows. selectedPosition is kept, so the same
     * index stays highlighted in the new list. Passing null empties the view.
     */
    public final void setSubtopics(List<SolladorContentVideoResponse> subtopics) {
        this.subtopicList = subtopics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
        return this.subtopicList == null ? 0 : this.subtopicList.size();
    }

    public final class SubtopicViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bulletView;
        public final TextView topicView;
        public final ConstraintLayout container;

        public SubtopicViewHolder(View view) {
            super(view);
            ImageView bullet = (ImageView) view.findViewById(R.id.tvBullet);
            this.bulletView = bullet;

            TextView topic = (TextView) view.findViewById(R.id.tvTopic);
            this.topicView = topic;
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.cly);
            this.container = layout;
        }
    }
}
