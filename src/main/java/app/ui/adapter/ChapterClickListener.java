/*
 * Click handler for one chapter row. It holds the outer listener, the adapter, the row index and
 * the row's holder as captured at bind time. A click first marks the index as selected in the
 * adapter, then reports the holder's label and the index to the listener. With a null listener the
 * click changes nothing, not even the selection.
 */
package app.ui.adapter;


import android.view.View;

import app.prefs2.SessionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterClickListener implements View.OnClickListener {
    public final app.prefs2.ChapterClickListener listener;
    public final ChapterListAdapter adapter;
    public final int listen;
    public final ChapterListAdapter.TextViewHolder holder;
    @Override
    public final void onClick(View v) {
    app.prefs2.ChapterClickListener listener = this.listener;
    ChapterListAdapter adapter = this.adapter;
    int listen = this.listen;
    ChapterListAdapter.TextViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        if(listener != null) {
            // Selection is updated before the callback so the adapter already holds the new index
            // when the listener runs.
            adapter.setSelectedIndex(listen);
            app.prefs2.ChapterClickListener chapterListener = listener;
            // The index is boxed here because the callback takes an Integer.
            chapterListener.onChapterClick(holder.label, Integer.valueOf(listen));
            }

        }
    public ChapterClickListener(app.prefs2.ChapterClickListener listener1, ChapterListAdapter adapter1,int listen1, ChapterListAdapter.TextViewHolder holder1) {
        this.listener = listener1;
        this.adapter = adapter1;
        this.listen = listen1;
        this.holder = holder1;

    }

}
