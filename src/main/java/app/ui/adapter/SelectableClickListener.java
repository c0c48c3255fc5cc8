/*
 * Handles a tap on a video row. It first sets the adapter's selected index to this row's position,
 * then, when a chapter listener exists, reports the holder's video container and the position. The
 * selection changes even when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

public final class SelectableClickListener implements View.OnClickListener {
    public final SelectableAdapter adapter;
    public final int position;
    public final app.prefs2.ChapterClickListener listener;
    public final app.ui.adapter.SelectableAdapter.VideoViewHolder holder;

    @Override
    public final void onClick(final View v) {
        // Runs before the callback, so the listener observes the new selection.
        adapter.setSelectedIndex(position);
        if (listener != null) {
            listener.onChapterClick(holder.videoContainer, position);
        }
    }

    public SelectableClickListener(
            final SelectableAdapter a,
            final int pos,
            final app.prefs2.ChapterClickListener c,
            final app.ui.adapter.SelectableAdapter.VideoViewHolder h) {
        adapter = a;
        position = pos;
        listener = c;
        holder = h;
    }
}
