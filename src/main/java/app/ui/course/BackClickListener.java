package app.ui.course;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Sends a click on to the host activity's back handling; does nothing once the fragment is
 * detached.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ArchiveVideoFragment fragment;

    public BackClickListener(ArchiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = fragment.q2();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
