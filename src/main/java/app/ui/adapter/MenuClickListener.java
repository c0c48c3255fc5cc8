/*
 * Opens a popup of media actions next to a row's arrow view when it is tapped. Each click builds a
 * new PopupMenu from the row's context, fills it from the media_menu resource, and wires it to an
 * ItemActionListener. That listener carries the same listener, downloaded file and position, so
 * the choice made in the menu reaches the caller together with the row it came from.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.prefs2.SessionUtils;
import app.model.data.DownloadedFile;

import com.sollador.solartech.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final AudioListAdapter.AudioViewHolder holder;
    public final ItemClickListener listener;
    public final DownloadedFile item;
    public final int position;

    public MenuClickListener(AudioListAdapter.AudioViewHolder holder, ItemClickListener listener, DownloadedFile item, int position) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.position = position;
    }

    public final void onClick(View view) {
        AudioListAdapter.AudioViewHolder holder = this.holder;
        ItemClickListener listener = this.listener;
        DownloadedFile item = this.item;
        int position = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The popup is anchored to holder.arrowView, so that view must be attached to the window
        // when the click happens.
        PopupMenu popup = new PopupMenu(holder.itemView.getContext(), holder.arrowView);
        popup.getMenuInflater().inflate(R.menu.media_menu, popup.getMenu());
        popup.setGravity(8388613);
        popup.setOnMenuItemClickListener(new ItemActionListener(listener, item, position));
        // throws IllegalStateException("MenuPopupHelper cannot be used without an anchor") when it cannot show
        popup.show();
    }
}
