/*
 * Handles a tap on a chapter container row. It first sets the owner adapter's selection to the
 * row's bound position, whether or not a callback exists. Only when a ChapterClickListener was
 * supplied does it then report the tap, with the row's container view and that position.
 */
package app.ui.adapter;


import app.prefs2.ChapterClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class ItemClickListener implements View.OnClickListener {
    public final ChapterListAdapter owner;
    /**
     * Position as it was at bind time; it is not refreshed if rows move before the next bind.
     */
    public final int position;
    public final ChapterClickListener listener;
    public final ChapterListAdapter.DocViewHolder holder;

    public ItemClickListener(ChapterListAdapter owner, int position,
                             ChapterClickListener listener, ChapterListAdapter.DocViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        owner.setSelectedIndex(position);
        if (listener != null) {
            listener.onChapterClick(holder.container, position);
        }
    }
}
