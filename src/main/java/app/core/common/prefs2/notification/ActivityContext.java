/*
 * Wraps a context and names the notification channel for a push message's id.
 */
package app.core.common.prefs2.notification;

import android.content.Context;

/**
 * The context that a push notification's target screen is opened from.
 */
public class ActivityContext {

    public final Context context;

    public ActivityContext(Context context) {
        this.context = context;
    }

    /**
     * The notification channel for a push notification's id: one channel per target screen
     * (e.g. "notification_932"), the general channel when the message names none.
     */
    public String channelIdFor(String notificationId) {
        // Null and empty ids both fall to the general channel; any other id, e.g. "7", gives
        // "notification_7".
        return notificationId == null || notificationId.isEmpty() ? "notification_general" : "notification_" + notificationId;
    }
}
