package app.ui.quiz.listener;

import com.sollador.enterprise.ui.activity.quiz.QuizActivity;

import app.prefs2.ActivityCallback;

/**
 * On timeout the exam is submitted with 0; the start callback does nothing.
 */
public final class QuizFinishCallback implements ActivityCallback {
    public final QuizActivity activity;

    public QuizFinishCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTimeout() {
        this.activity.submitExam(0);
    }
}
