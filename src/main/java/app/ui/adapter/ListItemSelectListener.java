/*
 * Click handler for one image row. When a chapter listener is present, it selects the row in the
 * adapter and then hands the listener the row's image view and position. With a null listener, a
 * click does nothing at all.
 */
package app.ui.adapter;


import app.prefs2.ChapterClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class ListItemSelectListener implements View.OnClickListener {
    public final ChapterClickListener listener;
    public final SelectableAdapter adapter;
    public final int position;
    public final SelectableAdapter.ImageViewHolder viewHolder;

    @Override
    public final void onClick(View v) {
        ChapterClickListener listener = this.listener;
        SelectableAdapter adapter = this.adapter;
        int position = this.position;
        SelectableAdapter.ImageViewHolder viewHolder = this.viewHolder;
        // Unlike the document-row handler, a null listener here also leaves the adapter's
        // selection unchanged.
        if (listener != null) {
            adapter.setSelectedIndex(position);
            listener.onChapterClick(viewHolder.imageView, position);
        }

    }

    public ListItemSelectListener(ChapterClickListener listener, SelectableAdapter adapter, int position,
                                  SelectableAdapter.ImageViewHolder viewHolder) {
        this.listener = listener;
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }
}
