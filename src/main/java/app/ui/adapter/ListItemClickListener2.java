/*
 * Click handler for one document row. It marks that row as the adapter's selected index and then,
 * if a chapter listener was supplied, passes the listener the row's document container and
 * position. The selection changes even when no listener is set.
 */
package app.ui.adapter;


import app.prefs2.ChapterClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class ListItemClickListener2 implements View.OnClickListener {
    public final SelectableAdapter adapter;
    public final int position;
    public final ChapterClickListener listener;
    public final SelectableAdapter.DocViewHolder viewHolder;

    @Override
    public final void onClick(View v) {
        SelectableAdapter adapter = this.adapter;
        int position = this.position;
        ChapterClickListener listener = this.listener;
        SelectableAdapter.DocViewHolder viewHolder = this.viewHolder;
        // The selection is updated before the listener runs, so the listener is called after the
        // row has become the selected index.
        adapter.setSelectedIndex(position);
        if (listener != null) {
            listener.onChapterClick(viewHolder.docContainer, position);
        }

    }

    public ListItemClickListener2(SelectableAdapter adapter, int position, ChapterClickListener listener,
                                  SelectableAdapter.DocViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.listener = listener;
        this.viewHolder = viewHolder;
    }
}
