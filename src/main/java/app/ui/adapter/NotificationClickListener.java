/*
 * Forwards a click to the ItemClickListener with the notification and row position captured when
 * the handler was built, and does nothing when the listener is null.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.view.View;

import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;

import app.prefs2.SessionUtils;

public final class NotificationClickListener implements View.OnClickListener {

    /**
     * May be null; onClick checks it before each call.
     */
    public final ItemClickListener listener;
    public final SolladorAppStudentNotificationResponse notification;
    public final int position;

    @Override
    public final void onClick(final View v) {
        if (listener != null)
            listener.onItemClick(v, notification, position);
    }

    public NotificationClickListener(final ItemClickListener c, final SolladorAppStudentNotificationResponse n, final int i) {
        listener = c;
        notification = n;
        position = i;
    }
}
