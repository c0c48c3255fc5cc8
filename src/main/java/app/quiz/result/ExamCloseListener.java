/*
 * Click handler that closes the hosting activity with RESULT_OK for whoever started it. Each step
 * is skipped when the fragment is no longer attached.
 */
package app.quiz.result;

import android.app.Activity;
import android.view.View;

public final class ExamCloseListener implements View.OnClickListener {
    public final QuestionsFragment fragment;

    public ExamCloseListener(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Set before finish, because the result is delivered when the activity finishes.
            activity.setResult(Activity.RESULT_OK);
        }
        Activity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }
}
