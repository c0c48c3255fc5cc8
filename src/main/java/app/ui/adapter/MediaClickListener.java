/*
 * Forwards a tap to an ItemClickListener, passing on the tapped view together with the answer
 * media entry and row position that were captured when the handler was built.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.assignedtask.SolladorAnswerMedia;

public final class MediaClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorAnswerMedia media;
    public final int position;

    public MediaClickListener(ItemClickListener itemClickListener, SolladorAnswerMedia solladorAnswerMedia, int i) {
        this.listener = itemClickListener;
        this.media = solladorAnswerMedia;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Nothing checks for null here, so the listener must be set at construction.
        this.listener.onItemClick(view, this.media, this.position);
    }
}
