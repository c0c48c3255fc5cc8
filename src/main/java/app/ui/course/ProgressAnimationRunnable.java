/*
 * Animates a progress value by raising a shared counter one step at a time up to the fragment's
 * overallPercent, posting a ProgressUpdater to the fragment's handler after each step so the bar
 * is updated on that handler's thread. It sleeps between steps, so it blocks whichever thread runs
 * it. For example, going from 0 to 40 posts 40 updates over about two seconds.
 */
package app.ui.course;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Ref;

public final class ProgressAnimationRunnable implements Runnable {
    /**
     * The same counter object goes to every ProgressUpdater, so each update reads whatever value
     * it holds when it runs.
     */
    public final Ref.IntRef pStatus;
    public final app.ui.course.StudentProgressFragment fragment;
    public final ProgressBar progressBar;

    @Override
    public final void run() {
        Ref.IntRef status = this.pStatus;
        StudentProgressFragment owner = this.fragment;
        ProgressBar progress = this.progressBar;
        // Steps the progress up to the overall percentage, one point every 50 ms.
        while (status.element < owner.overallPercent.intValue()) {
            status.element++;
            owner.handler.post(new ProgressUpdater(progress, status, owner));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public ProgressAnimationRunnable(Ref.IntRef status, StudentProgressFragment studentProgressFragment, ProgressBar progressBar2) {
        this.pStatus = status;
        this.fragment = studentProgressFragment;
        this.progressBar = progressBar2;
    }
}
