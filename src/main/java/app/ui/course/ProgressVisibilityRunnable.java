/*
 * Shows or hides the fragment's profile-image progress bar with the given visibility, first
 * bringing it to the front so it draws above its siblings. requireView throws
 * IllegalStateException when the fragment has no view, so it must run while the view exists.
 */
package app.ui.course;

import android.widget.ProgressBar;

import com.sollador.solartech.R;

public final class ProgressVisibilityRunnable implements Runnable {
    public final app.ui.course.PersonalDetailsFragment fragment;
    public final int visibility;

    @Override
    public final void run() {
        ((ProgressBar) this.fragment.requireView().findViewById(R.id.pbProfileImage)).bringToFront();
        ((ProgressBar) this.fragment.requireView().findViewById(R.id.pbProfileImage)).setVisibility(this.visibility);
    }

    public ProgressVisibilityRunnable(PersonalDetailsFragment fragment2, int visibility) {
        this.fragment = fragment2;
        this.visibility = visibility;
    }
}
