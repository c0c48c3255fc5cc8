/*
 * Click handler that hands the clicked view, the stored FileUploadData and its position to the
 * ItemClickListener given at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.data.FileUploadData;
import app.prefs2.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemClickListener listener;
    public final FileUploadData item;
    public final int position;

    @Override
    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        FileUploadData item = this.item;
        int position = this.position;
        // A null listener throws here, before any forwarding is attempted.
        Intrinsics.checkNotNullParameter(listener, "$listner");
        listener.onItemClick(view, item, position);
    }

    public ItemClickListener2(ItemClickListener listener, FileUploadData item, int position) {

        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
