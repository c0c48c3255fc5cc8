package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.SolladorAppSubTopicResponse;

/**
 * Click handler that forwards a subtopic, which must not be null, and its bound position to a
 * listener.
 */
public final class SubtopicClickListener implements android.view.View.OnClickListener {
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
        // The position is the one captured at bind time and is not refreshed if the list changes.
        listener.onItemClick(view, subtopic, position);
    }
}
