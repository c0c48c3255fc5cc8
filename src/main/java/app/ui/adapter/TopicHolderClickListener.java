/*
 * Handles a click on a MediaAdapter2 AudioHolder row by passing the holder's layout, the HintData
 * at the captured position and that position to an ItemClickListener; a null listener ignores the
 * click.
 */
package app.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.model.data.HintData;
import app.prefs2.ItemClickListener;

public final class TopicHolderClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final MediaAdapter2.AudioHolder holder;
    public final MediaAdapter2 adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        MediaAdapter2.AudioHolder holder = this.holder;
        MediaAdapter2 adapter = this.adapter;
        int position = this.position;
        if (listener != null) {
            ConstraintLayout layout = holder.layout;
            // Items are looked up when the click happens, not when the row was bound; the position
            // must still lie within the list, and a null list yields a null item.
            List<HintData> items = adapter.items;
            listener.onItemClick(layout, items != null ? items.get(position) : null, position);
        }

    }

    public TopicHolderClickListener(ItemClickListener listener, MediaAdapter2.AudioHolder holder, MediaAdapter2 adapter, int position) {
        this.listener = listener;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
