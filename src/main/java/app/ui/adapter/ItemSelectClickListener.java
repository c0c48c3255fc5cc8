/*
 * On click, marks the stored position as selected in its SelectableAdapter and then reports the
 * holder's audioContainer and that position to a ChapterClickListener.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ChapterClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ChapterClickListener listener;
    public final SelectableAdapter adapter;
    public final int position;
    public final SelectableAdapter.AudioViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        ChapterClickListener listener = this.listener;
        SelectableAdapter adapter = this.adapter;
        int position = this.position;
        SelectableAdapter.AudioViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // With a null listener the click does nothing, not even a selection change; otherwise the
        // selection is updated before the listener is called.
        if (listener != null) {
            adapter.setSelectedIndex(position);
        }
        if (listener != null) {
            listener.onChapterClick(viewHolder.audioContainer, position);
        }
    }

    public ItemSelectClickListener(ChapterClickListener chapterClickListener, SelectableAdapter quizOptionAdapter, int position, SelectableAdapter.AudioViewHolder audioViewHolder) {
        this.listener = chapterClickListener;
        this.adapter = quizOptionAdapter;
        this.position = position;
        this.viewHolder = audioViewHolder;
    }
}
