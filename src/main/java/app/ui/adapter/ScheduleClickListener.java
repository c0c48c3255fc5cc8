/*
 * Click handler for one live-class schedule row. It forwards the clicked view, the schedule entry
 * and its position to an item listener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import app.prefs2.SessionUtils;
import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;

public final class ScheduleClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final LiveClassSheduleResp schedule;
    public final int position;

    @Override
    public final void onClick(View v) {
        ItemClickListener listener = this.listener;
        LiveClassSheduleResp schedule = this.schedule;
        int position = this.position;
        // The listener is not checked for null here, so building this handler with a null listener
        // makes every click throw a NullPointerException.
        listener.onItemClick(v, schedule, position);
    }

    public ScheduleClickListener(ItemClickListener listener, LiveClassSheduleResp schedule, int position) {
        this.listener = listener;
        this.schedule = schedule;
        this.position = position;
    }
}
