/*
 * Handles a tap on a text row. Only when a chapter listener exists does it set the adapter's
 * selected index and report the holder's text view with the position. With a null listener the tap
 * changes nothing, unlike the video-row handler, which always updates the selection.
 */
package app.ui.adapter;

import android.view.View;

public final class SelectableRowClickListener implements View.OnClickListener {
    public final app.prefs2.ChapterClickListener listener;
    public final app.ui.adapter.SelectableAdapter adapter;
    public final int position;
    public final app.ui.adapter.SelectableAdapter.TextViewHolder holder;

    @Override
    public final void onClick(final View v) {
        if (listener != null) {
            // The selection is set before the callback, so the listener sees the updated index.
            adapter.setSelectedIndex(position);
            listener.onChapterClick(holder.textView, position);
        }
    }

    public SelectableRowClickListener(
            final app.prefs2.ChapterClickListener c,
            final app.ui.adapter.SelectableAdapter a,
            final int p,
            final app.ui.adapter.SelectableAdapter.TextViewHolder h) {
        listener = c;
        adapter = a;
        position = p;
        holder = h;
    }
}
