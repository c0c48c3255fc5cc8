/*
 * Binds one assigned task and its position to the shared item listener. When the view is tapped,
 * the listener gets the clicked view, that task and the index captured at construction.
 */
package app.ui.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sollador.cloud.responsemodel.assignedtask.AssignedTaskResponse;

import app.prefs2.ItemClickListener;

public final class TaskItemClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int position;
    public final AssignedTaskResponse task;

    public TaskItemClickListener(ItemClickListener itemClickListener, AssignedTaskResponse assignedTaskResponse, int i) {
        this.listener = itemClickListener;
        this.task = assignedTaskResponse;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Throws before dispatch if the captured listener is null.
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        this.listener.onItemClick(view, this.task, this.position);
    }
}
