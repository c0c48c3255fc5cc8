/*
 * When run, asks the quiz activity's presenter to submit the quiz answer for the activity's record
 * and exam ids, passing the activity as well.
 */
package app.ui.quiz.listener;

import com.sollador.enterprise.ui.activity.quiz.QuizActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuizStartRunnable implements Runnable {
    public final QuizActivity activity;

    public QuizStartRunnable(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QuizActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The ids are read at run time, so values changed after construction are the ones used.
        activity.getPresenter().submitQuizAnswer(activity.quizRecordId, activity.examId, activity);
    }
}
