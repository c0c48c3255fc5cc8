package app.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.model.data.HintData;
import app.prefs2.ItemClickListener;

/**
 * Click on a chapter header row. The item is read from the adapter's list at click time, so it
 * reflects the current list contents at the stored position.
 */
public final class TopicHolderClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final ChapterAdapter.ChapterHeaderHolder holder;
    public final ChapterAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        ChapterAdapter.ChapterHeaderHolder holder = this.holder;
        ChapterAdapter adapter = this.adapter;
        int position = this.position;
        if (listener != null) {
            ConstraintLayout layout = holder.layout;
            List<HintData> items = adapter.complete5;
            // A null list passes a null item; a list that shrank below the stored position throws
            // IndexOutOfBoundsException.
            listener.onItemClick(layout, items != null ? items.get(position) : null, position);
        }

    }

    public TopicHolderClickListener(ItemClickListener listener, ChapterAdapter.ChapterHeaderHolder holder, ChapterAdapter adapter, int position) {
        this.listener = listener;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
