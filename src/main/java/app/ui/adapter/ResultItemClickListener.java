/*
 * Passes a click straight to an ItemClickListener with the clicked view, plus the DownloadedFile
 * and position fixed at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.data.DownloadedFile;
import app.prefs2.ItemClickListener;

public final class ResultItemClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final DownloadedFile item;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        DownloadedFile item = this.item;
        int position = this.position;
        // The listener is not null-checked, so it must be non-null when the click arrives.
        listener.onItemClick(view, item, position);
    }

    public ResultItemClickListener(ItemClickListener listener, DownloadedFile item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
