/*
 * Forwards a tap on a live class row to the item listener, passing the clicked view, the class
 * entry and the row position fixed when the handler was built. Unlike the other row handlers here,
 * it keeps no adapter and changes no selection.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;

import app.prefs2.SessionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LiveClassClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
        public final LiveClassVideoResp liveClass;
        public final int listen;
        @Override
        public final void onClick(View view) {
             ItemClickListener listener = this.listener;
             LiveClassVideoResp liveClass =  this.liveClass;
             int listen = this.listen;

                 // The listener must be non-null, or this check throws before the callback. The
                 // entry itself may be null and is passed on as it is.
                 Intrinsics.checkNotNullParameter(listener, "$listener");
                        listener.onItemClick(view, liveClass, listen);
            }

          public LiveClassClickListener(
                    ItemClickListener listener1, LiveClassVideoResp liveClass1, int    listen1 ) {

                        this.listener = listener1;
                        this.liveClass = liveClass1;
                        this.listen = listen1;
          }

}
