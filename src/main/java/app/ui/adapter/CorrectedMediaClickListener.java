/*
 * Click handler that hands a corrected-media item and its list position to an ItemClickListener,
 * along with the clicked view; all three values are fixed when it is constructed.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.assignedtask.SolladorCorrectedMedia;
import kotlin.jvm.internal.Intrinsics;

public final class CorrectedMediaClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View it){
      ItemClickListener listner=this.listener;
      SolladorCorrectedMedia media=this.media;
      int position=this.position;
      // Throws if the listener is null, so a missing listener shows up at click time rather than
      // when the handler is built.
      Intrinsics.checkNotNullParameter(listner,"$listner");
      listner.onItemClick(it,media,position);
   }

   public CorrectedMediaClickListener(ItemClickListener listener, SolladorCorrectedMedia media, int position) {
      this.listener = listener;
      this.media = media;
      this.position = position;
   }

   public final ItemClickListener listener;
   public final SolladorCorrectedMedia media;
   public final int position;
}
