/*
 * Reports a tap on a MediaAdapter2 thumbnail to the item listener, passing the holder's image view
 * instead of the tapped view.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class ThumbnailClickListener implements View.OnClickListener{
    public final ItemClickListener listener;
    public final MediaAdapter2.ImageHolder holder;
    public final MediaAdapter2 adapter;
    public final int position;


    public ThumbnailClickListener(ItemClickListener listener, MediaAdapter2.ImageHolder holder, MediaAdapter2 adapter, int position) {
        this.listener = listener;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        MediaAdapter2.ImageHolder holder = this.holder;
        MediaAdapter2 adapter = this.adapter;
        int position = this.position;
        if (listener != null) {
            // The item is read from the adapter at click time, so it reflects the current list; a
            // null list reports a null item.
            listener.onItemClick(holder.imageView, adapter.items == null ? null : adapter.items.get(position), position);
        }
    }
}
