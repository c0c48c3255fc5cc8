/*
 * Forwards a click to a MediaClickListener, reporting the holder's downloadIcon rather than the
 * clicked view, together with the media item, its position and the code 701.
 */
package app.ui.adapter;

import android.view.View;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import app.prefs2.MediaClickListener;

public final class DerivedMediaArrowClickListener implements View.OnClickListener {
    public final MediaClickListener listener;
    public final AudioAdapter.AudioViewHolder holder;
    public final SolladorDerivedMedia media;
    public final int position;

    @Override
    public final void onClick(View view) {
        MediaClickListener listener = this.listener;
        AudioAdapter.AudioViewHolder holder = this.holder;
        SolladorDerivedMedia media = this.media;
        int position = this.position;
        // The listener is not null-checked here, so it must be non-null by the time a click
        // arrives.
        listener.onMediaClick(holder.downloadIcon, media, position, 701);
    }

    public DerivedMediaArrowClickListener(MediaClickListener listener, AudioAdapter.AudioViewHolder holder, SolladorDerivedMedia media, int position) {
        this.listener = listener;
        this.holder = holder;
        this.media = media;
        this.position = position;
    }
}
