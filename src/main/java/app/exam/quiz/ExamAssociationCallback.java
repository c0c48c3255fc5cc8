/*
 * Receives the reply to the exam association request sent by submitQuizAnswer. A network failure
 * shows the generic something-wrong warning on the submit view and then ends its loading state.
 */
package app.exam.quiz;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExamAssociationCallback implements Callback<SolladorCloudBaseResponse<Object>> {
    /**
     * May be null, and the failure path then does nothing visible.
     */
    public final QuizSubmitView view;
    public final QuizDataSource dataSource;

    public ExamAssociationCallback(QuizSubmitView quizSubmitView, QuizDataSource dataSource) {
        this.view = quizSubmitView;
        this.dataSource = dataSource;
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<Object>> call, Response<SolladorCloudBaseResponse<Object>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<Object>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        QuizSubmitView quizSubmitView = this.view;
        if (quizSubmitView != null) {
            quizSubmitView.showSubmitWarning(this.dataSource.getResourceString(R.string.msg_something_wrong));
        }
        // The warning comes before onFinished here, the reverse of the order the other callbacks
        // use when a reply arrives.
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
    }
}
