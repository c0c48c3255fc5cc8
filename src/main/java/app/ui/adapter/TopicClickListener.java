/*
 * Reports a topic tap to an ItemClickListener. The topic itself is passed only when a shared
 * completion flag is set; otherwise null goes in its place, with the same position either way.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.SolladorTopicResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TopicClickListener implements View.OnClickListener {
    /**
     * Kotlin Ref.BooleanRef holder. Its element is read at click time, so a change made after
     * construction still decides which item is reported.
     */
    public final Ref.BooleanRef isCompleted;
    public final ItemClickListener listener;
    public final SolladorTopicResponse topic;
    public final int position;

    public TopicClickListener(Ref.BooleanRef isCompleted, ItemClickListener listener, SolladorTopicResponse topic, int position) {
        this.isCompleted = isCompleted;
        this.listener = listener;
        this.topic = topic;
        this.position = position;
    }

    public final void onClick(View view) {
        Ref.BooleanRef isCompleted = this.isCompleted;
        ItemClickListener listener = this.listener;
        SolladorTopicResponse topic = this.topic;
        int position = this.position;
        Intrinsics.checkNotNullParameter(isCompleted, "$isCompleted");
        // Either null capture fails fast with an exception before the listener is called.
        Intrinsics.checkNotNullParameter(listener, "$listner");
        if (isCompleted.element) {
            listener.onItemClick(view, topic, position);
        } else {
            listener.onItemClick(view, null, position);
        }
    }
}
