/*
 * Handles a click on a MediaAdapter2 DocHolder row by passing the holder's layout, the HintData at
 * the captured position and that position to an ItemClickListener; a null listener makes the click
 * do nothing.
 */
package app.ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.model.data.HintData;
import app.prefs2.ItemClickListener;

public final class SubtopicHolderClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final MediaAdapter2.DocHolder holder;
    public final MediaAdapter2 adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        MediaAdapter2.DocHolder holder = this.holder;
        MediaAdapter2 adapter = this.adapter;
        int position = this.position;
        if (listener != null) {
            ConstraintLayout layout = holder.layout;
            // The item is read from the adapter's current list at click time, so the position must
            // still be in range then; a null list passes a null item.
            List<HintData> items = adapter.items;
            listener.onItemClick(layout, items != null ? items.get(position) : null, position);
        }

    }

    public SubtopicHolderClickListener(ItemClickListener listener, MediaAdapter2.DocHolder holder, MediaAdapter2 adapter, int position) {
        this.listener = listener;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }
}
