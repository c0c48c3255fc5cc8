/*
 * Handles a tap on a chapter row by passing the row's position to the chapter adapter's
 * setSelectedIndex and then reporting the tap to the chapter listener, along with the holder's
 * container view.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ChapterClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final ChapterClickListener listener;
    public final ChapterListAdapter owner;
    public final int position;
    public final ChapterListAdapter.AudioViewHolder holder;

    public OptionClickListener(ChapterClickListener listener, ChapterListAdapter owner, int position, ChapterListAdapter.AudioViewHolder holder) {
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
        ChapterListAdapter.AudioViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // With no listener the tap is ignored completely and the selection is not touched.
        if (listener != null) {
            owner.setSelectedIndex(position);
        }

        // Runs only after setSelectedIndex has been given the position, so the listener is called
        // after the adapter's selection update.
        if (listener != null) {
            listener.onChapterClick(holder.container, position);
        }
    }
}
