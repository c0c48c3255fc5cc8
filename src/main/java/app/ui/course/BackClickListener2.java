/*
 * Forwards a tap to the host activity's back-press handling for the fragment it was built with; if
 * the fragment has no activity at that moment, the tap does nothing.
 */
package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class BackClickListener2 implements View.OnClickListener {
    public final app.ui.course.MultiClassFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment owner = this.fragment;
        ComponentActivity activity = owner.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackClickListener2(MultiClassFragment fragment2) {
        this.fragment = fragment2;
    }
}
