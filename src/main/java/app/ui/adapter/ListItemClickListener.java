/*
 * Forwards a click on a MediaAdapter2 row to an ItemClickListener, reporting the holder's layout
 * in place of the clicked view.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.prefs2.SessionUtils;
import app.model.data.HintData;

public final class ListItemClickListener implements View.OnClickListener {

    public final MediaAdapter2.VideoHolder holder;

    public final MediaAdapter2 adapter;

    public final int position;

    public final ItemClickListener listener;

    public ListItemClickListener(ItemClickListener listener, MediaAdapter2.VideoHolder holder, MediaAdapter2 adapter, int position) {
        this.listener = listener;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // With no listener the click is ignored. The HintData is looked up in adapter.items at
        // click time using the stored position, and is null if that list is null.
        if (listener != null) {
            ConstraintLayout container = holder.layout;
            List<HintData> hints = adapter.items;
            listener.onItemClick(container, hints == null ? null : hints.get(position), position);
        }
    }
}
