/*
 * Holds an Activity passed at construction, plus a tag that stays null until assigned.
 */
package app.checkout2;

import android.app.Activity;

public final class ActivityHolder {
    public String tag;
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
