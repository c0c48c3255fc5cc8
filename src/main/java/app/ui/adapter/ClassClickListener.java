/*
 * Click handler that passes a class-name item and its row position to an ItemClickListener; all
 * three values are fixed when the handler is built for a row.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;

import kotlin.jvm.internal.Intrinsics;

public final class ClassClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final SolladorAppGetClassName className;
    public final int position;

    public ClassClickListener(ItemClickListener listener, SolladorAppGetClassName className, int position) {
        this.listener = listener;
        this.className = className;
        this.position = position;
    }

    public final void onClick(View view) {
        ItemClickListener listener = this.listener;
        SolladorAppGetClassName className = this.className;
        int position = this.position;
        // A null listener fails fast here with an exception instead of reaching onItemClick; the
        // clicked view is passed on unchanged.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.onItemClick(view, className, position);
    }
}
