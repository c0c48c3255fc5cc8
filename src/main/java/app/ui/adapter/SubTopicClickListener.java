/*
 * Handles taps on subtopic rows of SubtopicAdapter4. isCompleted is a shared mutable Boolean box,
 * so its value is read at tap time rather than when the handler was built. A completed row becomes
 * the adapter's selection, all rows rebind, and the tap is forwarded with the subtopic. Otherwise
 * the tap is forwarded with null in place of the subtopic and the selection stays as it was. The
 * nested listener forwards the subtopic without any check.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;

import kotlin.jvm.internal.Ref;

public final class SubTopicClickListener implements View.OnClickListener {
    public final Ref.BooleanRef isCompleted;
    public final SubtopicAdapter4 owner;
    public final int position;
    public final ItemClickListener listener;
    public final SolladorAppSubTopicResponse subTopic;

    public SubTopicClickListener(Ref.BooleanRef isCompleted,
                                 SubtopicAdapter4 owner,
                                 int position,
                                 ItemClickListener listener,
                                 SolladorAppSubTopicResponse subTopic) {
        this.isCompleted = isCompleted;
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        this.subTopic = subTopic;
    }

    @Override
    public final void onClick(View view) {
        if (this.isCompleted.element) {
            this.owner.selectedPosition = this.position;
            // A full rebind lets both the old and the new selected rows redraw; it runs before the
            // callback, which therefore sees the updated selectedPosition.
            this.owner.notifyDataSetChanged();
            this.listener.onItemClick(view, this.subTopic, this.position);
        } else {
            this.listener.onItemClick(view, null, this.position);
        }
    }

    public static final class SubtopicClickListener implements android.view.View.OnClickListener {
        public final ItemClickListener listener;
        public final SolladorAppSubTopicResponse subtopic;
        public final int position;
    
        public SubtopicClickListener(@org.jetbrains.annotations.NotNull()
        ItemClickListener listener, @org.jetbrains.annotations.NotNull()
        SolladorAppSubTopicResponse subtopic, int position) {
            super();
            this.listener = listener;
            this.subtopic = subtopic;
            this.position = position;
        }
    
        @java.lang.Override()
        public final void onClick(View view) {
            listener.onItemClick(view, subtopic, position);
        }
    }
}
