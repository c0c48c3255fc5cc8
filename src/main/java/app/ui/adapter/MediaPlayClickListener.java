package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import app.prefs2.MediaClickListener;

/**
 * Forwards a play click to the media listener. It passes the holder's download icon rather than the
 * clicked view, along with the fixed code 700.
 */
public final class MediaPlayClickListener implements View.OnClickListener {
    public final MediaClickListener listener;
    public final AudioFilesAdapter.AudioFilesHolder holder;
    public final SolladorDerivedMedia media;
    public final int position;

    public MediaPlayClickListener(MediaClickListener mediaClickListener, AudioFilesAdapter.AudioFilesHolder mediaHolder, SolladorDerivedMedia solladorDerivedMedia, int i) {
        this.listener = mediaClickListener;
        this.holder = mediaHolder;
        this.media = solladorDerivedMedia;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        Intrinsics.checkNotNullParameter(this.holder, "this$0");
        this.listener.onMediaClick(this.holder.downloadIcon, this.media, this.position, 700);
    }
}
