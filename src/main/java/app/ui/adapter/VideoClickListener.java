/*
 * Click handler for a video row. It marks the captured position as selected on the adapter and
 * requests a redraw of all rows. It then gives the video and its position to the listener. The
 * adapter, the position, the listener and the video are all fixed when the handler is created.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;

import app.prefs2.SessionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {
    public final ItemClickListener listner;
    public final SolladorContentVideoResponse video;
    public final SubtopicAdapter5 adapter;
    public final int listen;
    @Override
    public final void onClick(View view) {

        SubtopicAdapter5 adapter = this.adapter;
        int position = listen;
        ItemClickListener listner = this.listner;
        SolladorContentVideoResponse video = this.video;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(listner, "$listner");
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            // The listener is checked as non-null above. It runs after the redraw is requested,
            // with the position boxed to Integer.
            listner.onItemClick(view, video, Integer.valueOf(position));
        }
    public VideoClickListener(SubtopicAdapter5 adapter1 , int position, ItemClickListener listner1,SolladorContentVideoResponse video1) {

        this.adapter = adapter1;
        this.listen =  position;
        this.listner = listner1;
        this.video = video1;
    }
}
