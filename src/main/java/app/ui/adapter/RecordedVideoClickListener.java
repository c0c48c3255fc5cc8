/*
 * Click handler that stamps a recorded video with values from its RecordedVideosAdapter and then
 * forwards it with its position to an ItemClickListener.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.ItemClickListener;

import com.sollador.cloud.responsemodel.briradex.RecordedVideoContents;

import kotlin.jvm.internal.Intrinsics;

public final class RecordedVideoClickListener implements View.OnClickListener {
    public final RecordedVideoContents video;
    public final RecordedVideosAdapter adapter;
    public final ItemClickListener listener;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordedVideoContents video = this.video;
        RecordedVideosAdapter adapter = this.adapter;
        ItemClickListener listener = this.listener;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listner");
        // Values are read from the adapter at click time, not at construction: content id takes
        // sourceTitle, and content type takes courseId as text, so courseId 42 gives "42". A null
        // video skips both and is still forwarded.
        if (video != null) {
            video.setContentId(adapter.sourceTitle);
        }
        if (video != null) {
            video.setContentType(String.valueOf(adapter.courseId));
        }
        listener.onItemClick(view, video, position);
    }

    public RecordedVideoClickListener(RecordedVideoContents recordedVideoContents, RecordedVideosAdapter recordedVideosAdapter, ItemClickListener itemClickListener, int position) {
        this.video = recordedVideoContents;
        this.adapter = recordedVideosAdapter;
        this.listener = itemClickListener;
        this.position = position;
    }
}
