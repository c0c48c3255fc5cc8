/*
 * Click handler for a ChapterListAdapter row. It marks the clicked position as selected in the
 * owning adapter and then, if a ChapterClickListener was supplied, reports the row's container
 * view and the position to it. The position and holder are fixed when the handler is built.
 */
package app.ui.adapter;


import app.prefs2.ChapterClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class PositionClickListener implements View.OnClickListener {
    public final ChapterListAdapter owner;
    public final int position;
    public final ChapterClickListener listener;
    public final ChapterListAdapter.VideoViewHolder holder;


    @Override
    public final void onClick(View view) {
        ChapterListAdapter adapter = this.owner;
        int pos = position;
        ChapterClickListener listener = this.listener;
        ChapterListAdapter.VideoViewHolder holder = this.holder;
        // Selection is updated before the callback, so the listener already sees the new selected
        // index.
        adapter.setSelectedIndex(pos);
        // A null listener is allowed; the click then only changes the selection.
        if (listener != null) {
            listener.onChapterClick(holder.container, pos);
        }

    }

    public PositionClickListener(ChapterListAdapter owner, int position, ChapterClickListener listener, ChapterListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        this.holder = holder;
    }
}
