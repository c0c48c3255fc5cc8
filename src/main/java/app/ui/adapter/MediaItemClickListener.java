/*
 * Binds one question media entry and its position to the shared item listener. Each tap forwards
 * the clicked view together with that media object and index, all captured at construction.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.assignedtask.SolladorQuestionMedia;

import app.prefs2.ItemClickListener;

public final class MediaItemClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorQuestionMedia media;
    public final int position;

    public MediaItemClickListener(ItemClickListener itemClickListener, SolladorQuestionMedia solladorQuestionMedia, int i) {
        this.listener = itemClickListener;
        this.media = solladorQuestionMedia;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Throws before dispatch if the captured listener is null.
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        this.listener.onItemClick(view, this.media, this.position);
    }
}
