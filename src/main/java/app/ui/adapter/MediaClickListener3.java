/*
 * Click handler for a DerivedMediaListAdapter row that reports the stored media and position to a
 * MediaClickListener.
 */
package app.ui.adapter;

import android.view.View;

import app.prefs2.MediaClickListener;

import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener3 implements View.OnClickListener {
    public final MediaClickListener listener;
    public final DerivedMediaListAdapter.DerivedMediaListViewHolder host;
    public final SolladorDerivedMedia media;
    public final int position;

    @Override
    public final void onClick(View view) {
        MediaClickListener listener = this.listener;
        DerivedMediaListAdapter.DerivedMediaListViewHolder host = this.host;
        SolladorDerivedMedia media = this.media;
        int position = this.position;
        // Both captured references are checked before the call; a null one throws.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The view passed on is the holder's audioIcon, not the clicked view, and the last
        // argument is always 703.
        listener.onMediaClick(host.audioIcon, media, position, 703);
    }

    public MediaClickListener3(MediaClickListener listener, DerivedMediaListAdapter.DerivedMediaListViewHolder host, SolladorDerivedMedia media, int position) {
        this.listener = listener;
        this.host = host;
        this.media = media;
        this.position = position;
    }
}
