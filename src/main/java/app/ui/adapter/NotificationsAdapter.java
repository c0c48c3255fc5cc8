/*
 * Lists student notifications with a title, a message and a creation line. The creation line is
 * built from the "created" label, a space and the raw created value, and
 * CommonUtils.setTextFromBuilder puts it into the date view. The context is taken from the parent
 * when a holder is created and is used to read that label. Only the date view gets a click
 * handler, which passes the notification and its position to the listener.
 */
package app.ui.adapter;


import app.prefs2.ItemClickListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;
import com.sollador.solartech.R;

import java.util.List;

import app.office.util.CommonUtils;
import app.prefs2.SessionUtils;

public final class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    public List<SolladorAppStudentNotificationResponse> notifications;
    /**
     * Reassigned from the parent on every holder creation.
     */
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NotificationsHolder viewHolder = (NotificationsHolder) holder;
        SolladorAppStudentNotificationResponse notification = notifications == null ? null : notifications.get(position);

        viewHolder.titleView.setText(notification == null ? null : notification.getTitle());
        viewHolder.messageView.setText(notification == null ? null : notification.getMessage());

        // A new builder is made per bind, so one row's prefix never leaks into another.
        StringBuilder builder = new StringBuilder();
        builder.append(context == null ? null : context.getString(R.string.label_created)).append(' ');
        String timestamp = notification == null ? null : notification.getCreated();

        CommonUtils.setTextFromBuilder(builder, timestamp, viewHolder.dateView);

        if (listener != null) {
            // The title and message views stay unclickable; only the date line forwards clicks.
            viewHolder.dateView.setOnClickListener(new NotificationClickListener(listener, notification, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateLayout(parent, "p0", R.layout.rv_notification_item, parent, false);
        context = parent.getContext();
        return new NotificationsHolder(v);
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    public final class NotificationsHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView messageView;
        public final TextView dateView;

        /**
         * Binds the three text views of rv_notification_item once per holder.
         */
        public NotificationsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            messageView = itemView.findViewById(R.id.tvmsg);
            dateView = itemView.findViewById(R.id.tvDate);
        }
    }
}
