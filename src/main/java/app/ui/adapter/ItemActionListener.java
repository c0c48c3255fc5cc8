package app.ui.adapter;

import app.model.data.DownloadedFile;
import app.prefs2.ItemClickListener;

/**
 * Holds the listener, file and position for a callback of type f.b.i.o0.a.
 */
public final class ItemActionListener implements f.b.i.o0.a {
    public final ItemClickListener listener;
    public final DownloadedFile item;
    public final int position;

    public ItemActionListener(ItemClickListener listener, DownloadedFile item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
