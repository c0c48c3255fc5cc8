/*
 * Forwards a tap on a DerivedMediaAdapter row to a MediaClickListener, captured together with the
 * row's holder, media item and position when this listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import app.prefs2.MediaClickListener;

public final class MediaClickListener2 implements View.OnClickListener {

    public final MediaClickListener listener;
    public final DerivedMediaAdapter.DerivedMediaViewHolder holder;
    public final SolladorDerivedMedia media;
    public final int position;

    public MediaClickListener2(MediaClickListener mediaClickListener,
                                     DerivedMediaAdapter.DerivedMediaViewHolder mediaViewHolder,
                                     SolladorDerivedMedia solladorDerivedMedia, int i) {
        this.listener = mediaClickListener;
        this.holder = mediaViewHolder;
        this.media = solladorDerivedMedia;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MediaClickListener mediaClickListener = this.listener;
        DerivedMediaAdapter.DerivedMediaViewHolder mediaViewHolder = this.holder;
        SolladorDerivedMedia solladorDerivedMedia = this.media;
        int i = this.position;
        // The holder's audioIcon view is passed instead of the tapped view, along with the fixed
        // code 702 that onMediaClick receives on every call.
        mediaClickListener.onMediaClick(mediaViewHolder.audioIcon, solladorDerivedMedia, i, 702);
    }
}
