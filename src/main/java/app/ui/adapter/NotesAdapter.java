/*
 * Adapter that lists student notes, showing each note's content with a bullet icon. The row whose
 * index equals selectedPosition is drawn highlighted, with pink text and the selected bullet.
 * Every other row gets black text and the plain bullet. When a listener is set, each row's
 * container gets a click handler that carries the listener, the note, its position and this
 * adapter.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.SolladorStudentNotes;
import com.sollador.solartech.R;

import java.util.List;

public final class NotesAdapter extends RecyclerView.Adapter {
    public List<SolladorStudentNotes> notesList;
    public ItemClickListener listener;
    /**
     * Starts at -1, which matches no position because positions start at 0, so no row is
     * highlighted at first.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotesAdapter.NotesViewHolder notesHolder = (NotesAdapter.NotesViewHolder) holder;
        List<SolladorStudentNotes> notesList = this.notesList;
        SolladorStudentNotes item2;
        if (notesList == null) {
            item2 = null;
        } else {
            item2 = notesList.get(position);
        }

        notesHolder.topicView.setText(item2 != null ? item2.getContent() : null);
        // Only one position can match, so at most one row is highlighted at a time.
        if (this.selectedPosition == position) {
            notesHolder.topicView.setTextColor(Color.parseColor("#f85f7a"));
            notesHolder.bulletView.setBackgroundResource(R.drawable.ic_list_selected);
        } else {
            // Both colour and bullet are reset in this branch, because a recycled row may still
            // carry the highlight from the position it showed before.
            notesHolder.topicView.setTextColor(
                    ContextCompat.getColor(notesHolder.itemView.getContext(), R.color.black));
            notesHolder.bulletView.setBackgroundResource(R.drawable.ic_list);
        }

        ItemClickListener listener = this.listener;
        if (listener != null) {
            // The adapter itself is passed to the handler along with the note, so the handler gets
            // a reference back to this adapter.
            notesHolder.container.setOnClickListener(new NoteClickListener(listener, item2, position, this));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View itemView = CommonUtils.inflateLayout(p0, "p0", R.layout.rv_list_subtopic_item, p0, false);
        return new NotesAdapter.NotesViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.notesList == null ? 0 : this.notesList.size();
    }

    public final class NotesViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView topicView;
        public final ImageView bulletView;

        public NotesViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(R.id.cly);
            this.container = layout;
            TextView topic = (TextView) itemView.findViewById(R.id.tvTopic);
            this.topicView = topic;
            ImageView bullet = (ImageView) itemView.findViewById(R.id.tvBullet);
            this.bulletView = bullet;
        }
    }
}
