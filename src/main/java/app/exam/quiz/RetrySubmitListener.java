/*
 * Counts retries of a quiz answer post. submitQuiz creates one instance with a counter starting at
 * zero. Each retry increments the counter and, while it stays below 3, resubmits through
 * submitQuizWithRetry with the same request, quiz id and view. So the first two retries post
 * again, and the third ends the loading state and shows the exam engine error, giving at most
 * three posts in all.
 */
package app.exam.quiz;

import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import kotlin.jvm.internal.Ref;

public final class RetrySubmitListener implements QuizDataSource.Retryable {
    public final Ref.IntRef attempts;
    public final QuizDataSource dataSource;
    public final SolladorQuizSubmitReq submitReq;
    public final String quizId;
    public final QuizSubmitView view;

    public RetrySubmitListener(Ref.IntRef attempts, QuizDataSource dataSource, SolladorQuizSubmitReq quizSubmitReq, String str, QuizSubmitView baseView) {
        this.attempts = attempts;
        this.dataSource = dataSource;
        this.submitReq = quizSubmitReq;
        this.quizId = str;
        this.view = baseView;
    }

    @Override
    public void retry() {
        if (++this.attempts.element < 3) {
            this.dataSource.submitQuizWithRetry(this.submitReq, this.quizId, this.view, this);
            return;
        }
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        QuizSubmitView quizSubmitView = this.view;
        if (quizSubmitView != null) {
            quizSubmitView.showSubmitError(this.dataSource.getResourceString(R.string.exam_engine_error));
        }
    }
}
