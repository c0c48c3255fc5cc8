/*
 * Handles the reply to the final quiz post made by submitQuizFinal. After the loading state ends,
 * a 422 status shows the already-submitted warning. An accepted reply with a body shows the
 * success message only when showMessage is set, and any other reply shows the generic
 * something-wrong warning. A network failure shows that same warning, and no retry happens on this
 * path, unlike the answer post path.
 */
package app.exam.quiz;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubmitQuizCallback implements Callback {
    public final QuizSubmitView view;
    public final QuizDataSource dataSource;
    /**
     * Copied from submitQuizFinal. When false, an accepted reply ends with no message at all.
     */
    public final boolean showMessage;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        // Tested before checkResponse, so the already-submitted case gets its own warning instead
        // of the generic one.
        if (response.code() == 422) {
            QuizSubmitView quizSubmitView = this.view;
            if (quizSubmitView != null) {
                quizSubmitView.showSubmitWarning(this.dataSource.getResourceString(R.string.question_already_submitted));
            }
        } else if (this.dataSource.checkResponse(response, this.view)) {
            AuthCallback authCallback2 = this.view;
            if (authCallback2 != null) {
                authCallback2.onFinished();
            }
            SolladorCloudBaseResponse cloudBaseResponse = (SolladorCloudBaseResponse) response.body();
            // A null body passes with no message, even when showMessage is set.
            if (cloudBaseResponse != null && this.showMessage) {
                QuizSubmitView quizSubmitView2 = this.view;
                if (quizSubmitView2 != null) {
                    quizSubmitView2.showSubmitMessage(this.dataSource.getResourceString(R.string.submit_quiz_success));
                }
            }
        } else {
            QuizSubmitView quizSubmitView3 = this.view;
            if (quizSubmitView3 != null) {
                quizSubmitView3.showSubmitWarning(this.dataSource.getResourceString(R.string.msg_something_wrong));
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        QuizSubmitView quizSubmitView = this.view;
        if (quizSubmitView != null) {
            // Unlike the reply path, the warning comes before onFinished here.
            quizSubmitView.showSubmitWarning(this.dataSource.getResourceString(R.string.msg_something_wrong));
        }
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
    }

    public SubmitQuizCallback(QuizSubmitView quizSubmitView, QuizDataSource dataSource, boolean showMessage) {
        this.view = quizSubmitView;
        this.dataSource = dataSource;
        this.showMessage = showMessage;
    }
}
