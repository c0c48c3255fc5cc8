/*
 * Binds one task and its list position to the shared item listener, so that a tap on the view
 * reports the clicked view, that task and its index. All three values are fixed when the handler
 * is created.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;

import app.prefs2.ItemClickListener;

public final class AssignedTaskClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int position;
    public final AssignedTaskResponse task;

    public AssignedTaskClickListener(ItemClickListener itemClickListener, AssignedTaskResponse assignedTaskResponse, int i) {
        this.listener = itemClickListener;
        this.task = assignedTaskResponse;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Throws before dispatch if the listener captured at construction is null.
        Intrinsics.checkNotNullParameter(this.listener, "$listner");
        this.listener.onItemClick(view, this.task, this.position);
    }
}
