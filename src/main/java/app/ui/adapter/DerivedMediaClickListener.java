package app.ui.adapter;


import app.prefs2.MediaClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.multimedia.SolladorDerivedMedia;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a derived-media click to the MediaClickListener along with the holder's audio icon,
 * the media item, its position and a fixed 700 argument.
 */
public final class DerivedMediaClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      MediaClickListener listener=this.listener;
      AudioFilesAdapter.AudioFilesHolder holder=this.holder;
      SolladorDerivedMedia media=this.media;
      int position=this.position;
      // Throws before delegating if the listener or holder is null.
      Intrinsics.checkNotNullParameter(listener,"$listener");
      Intrinsics.checkNotNullParameter(holder,"this$0");
      // The holder's audio icon is passed rather than the view given to onClick.
      listener.onMediaClick(holder.audioIcon,media,position,700);
   }

  
   public DerivedMediaClickListener(MediaClickListener listener, AudioFilesAdapter.AudioFilesHolder holder, SolladorDerivedMedia media, int position){
      this.listener = listener;
      this.holder = holder;
      this.media = media;
      this.position = position;
   }

   public final MediaClickListener listener;
   public final AudioFilesAdapter.AudioFilesHolder holder;
   public final SolladorDerivedMedia media;
   public final int position;
}
