/*
 * Relays a tap on a video content row to an ItemClickListener, passing the tapped view, the video
 * response and the row position stored when this listener was made.
 */
package app.ui.adapter;

import android.view.View;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;

import app.prefs2.ItemClickListener;

public final class VideoClickListener2 implements View.OnClickListener {

    public final ItemClickListener listener;
    public final SolladorContentVideoResponse content;
    public final int position;

    public VideoClickListener2(ItemClickListener itemClickListener,
                                      SolladorContentVideoResponse solladorContentVideoResponse, int i) {
        this.listener = itemClickListener;
        this.content = solladorContentVideoResponse;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener itemClickListener = this.listener;
        SolladorContentVideoResponse solladorContentVideoResponse = this.content;
        int i = this.position;
        // position is the index at bind time, and the listener must be non-null or this call
        // throws NullPointerException.
        itemClickListener.onItemClick(view, solladorContentVideoResponse, i);
    }
}
