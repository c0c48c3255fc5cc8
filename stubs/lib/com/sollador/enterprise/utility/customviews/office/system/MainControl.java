/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.system;

import android.app.Activity;

/** Controls a document being shown in an activity. */
public class MainControl {
    private final Activity activity;

    public MainControl(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
