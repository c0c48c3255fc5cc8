/*
 * Binds one assigned class and its list position to the shared item listener. A tap on the view
 * reports the clicked view, that class entry and its index, all captured when the handler is
 * created.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorAppGetAssignedClasses;

import app.prefs2.ItemClickListener;

public final class ClassItemClickListener implements View.OnClickListener {
    public final SolladorAppGetAssignedClasses classInfo;
    public final ItemClickListener listener;
    public final int position;

    public ClassItemClickListener(ItemClickListener itemClickListener, SolladorAppGetAssignedClasses solladorAppGetAssignedClasses, int i) {
        this.listener = itemClickListener;
        this.classInfo = solladorAppGetAssignedClasses;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Throws before dispatch if the captured listener is null.
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        this.listener.onItemClick(view, this.classInfo, this.position);
    }
}
