package app.ui.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.model.data.DownloadedFile;
import app.prefs2.ItemClickListener;

/**
 * Holds the listener, file and position for a popup menu choice on a downloaded-file row.
 */
public final class ItemActionListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemClickListener listener;
    public final DownloadedFile item;
    public final int position;

    public ItemActionListener(ItemClickListener listener, DownloadedFile item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The listener tells the actions apart by view id; the item's action view (set in
        // R.menu.media_menu) carries the item's id.
        listener.onItemClick(menuItem.getActionView(), item, position);
        return true;
    }
}
