/*
 * Binds one class-name entry and its row position to the shared item listener. On a tap, the
 * listener receives the clicked view, that entry and the index fixed at construction.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorAppGetClassName;

import app.prefs2.ItemClickListener;

public final class ClassNameClickListener implements View.OnClickListener {
    public final SolladorAppGetClassName classInfo;
    public final ItemClickListener listener;
    public final int position;

    public ClassNameClickListener(ItemClickListener itemClickListener, SolladorAppGetClassName solladorAppGetClassName, int i) {
        this.listener = itemClickListener;
        this.classInfo = solladorAppGetClassName;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Throws before dispatch if the captured listener is null.
        Intrinsics.checkNotNullParameter(this.listener, "$listner");
        this.listener.onItemClick(view, this.classInfo, this.position);
    }
}
