/*
 * Connects a confirm-or-dismiss dialog callback to the quiz activity.
 */
package app.ui.quiz.listener;

import com.sollador.enterprise.ui.activity.quiz.QuizActivity;

import app.prefs2.ActivityCallback;

/**
 * On confirm the exam is submitted with 0; dismissing does nothing.
 */
public final class QuizFinishCallback implements ActivityCallback {
    public final QuizActivity activity;

    public QuizFinishCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onConfirmed() {
        // Submission starts straight from the confirm callback, with no further check made here.
        this.activity.submitExam(0);
    }
}
