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
}
