/*
 * Handles the reply to the quiz answer post made by submitQuizWithRetry. A 422 status counts as an
 * already-submitted question and is reported through showUploadSuccess, with no retry. An accepted
 * reply is reparsed into a list of submit results, and the first result is shown together with the
 * posted request's state. A rejected reply or a network failure calls the retry listener, which
 * decides whether to post again.
 */
package app.exam.quiz;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.exam.SolladorQuizSubmitReq;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostQuizCallback implements Callback {
    public final QuizSubmitView view;
    public final QuizDataSource dataSource;
    public final SolladorQuizSubmitReq submitReq;
    /**
     * Called on every rejected or failed post. RetrySubmitListener counts these calls and stops
     * after its limit.
     */
    public final QuizDataSource.Retryable retryable;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        // Checked before checkResponse, so a 422 never counts as a failure and never triggers a
        // retry.
        if (response.code() == 422) {
            QuizSubmitView quizSubmitView = this.view;
            if (quizSubmitView != null) {
                quizSubmitView.showUploadSuccess(this.dataSource.getResourceString(R.string.question_already_submitted));
            }
        } else if (this.dataSource.checkResponse(response, this.view)) {
            SolladorCloudBaseResponse cloudBaseResponse = (SolladorCloudBaseResponse) response.body();
            Type listType = new QuizSubmitResListType().getType();
            if (cloudBaseResponse == null) {
                return;
            }
            List submitQuiz = (List) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
            // An empty or null result list ends here with nothing shown and no retry, after the
            // loading state has already ended.
            if (submitQuiz != null && (true ^ submitQuiz.isEmpty())) {
                QuizSubmitView quizSubmitView2 = this.view;
                if (quizSubmitView2 == null) {
                    return;
                }
                SolladorQuizSubmitRes res = (SolladorQuizSubmitRes) submitQuiz.get(0);
                SolladorQuizSubmitReq quizSubmitReq = this.submitReq;
                // The state comes from the request that was posted, and a null request gives a
                // null state.
                quizSubmitView2.showSubmitResult(res, quizSubmitReq == null ? null : quizSubmitReq.getState());
            }
        } else {
            this.retryable.retry();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.retryable.retry();
    }

    public PostQuizCallback(QuizSubmitView quizSubmitView, QuizDataSource dataSource, SolladorQuizSubmitReq quizSubmitReq, QuizDataSource.Retryable retryable) {
        this.view = quizSubmitView;
        this.dataSource = dataSource;
        this.submitReq = quizSubmitReq;
        this.retryable = retryable;
    }
}
