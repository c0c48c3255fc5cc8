/*
 * Click handler that sends a back press to the activity hosting the given search fragment, and
 * does nothing once the fragment is detached and has no activity.
 */
package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class BackClickListener3 implements View.OnClickListener {
    public final TopicSearchFragment fragment;

    public BackClickListener3(TopicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
