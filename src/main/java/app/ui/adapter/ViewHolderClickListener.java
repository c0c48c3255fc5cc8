/*
 * Handles a tap on an image row of ChapterListAdapter. Unlike the container-row handler, it does
 * nothing at all when no ChapterClickListener was given. Otherwise it first calls setSelectedIndex
 * on the owner, then reports the tap with the row's icon view and bound position.
 */
package app.ui.adapter;


import app.prefs2.ChapterClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final ChapterClickListener listener;
    public final ChapterListAdapter owner;
    /**
     * Position as it was at bind time; it is not updated if rows move before the next bind.
     */
    public final int position;
    public final ChapterListAdapter.ImageViewHolder holder;

    public ViewHolderClickListener(ChapterClickListener listener,
                                   ChapterListAdapter owner,
                                   int position,
                                   ChapterListAdapter.ImageViewHolder holder){
        this.listener = listener;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChapterClickListener listener = this.listener;
        ChapterListAdapter owner = this.owner;
        int position = this.position;
        ChapterListAdapter.ImageViewHolder holder = this.holder;
        if (listener != null) {
            owner.setSelectedIndex(position);
            listener.onChapterClick(holder.icon, position);
        }
    }
}
