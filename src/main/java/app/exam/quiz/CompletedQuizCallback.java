/*
 * Handles the reply to the completed-quiz details request made by loadCompletedQuiz. The view's
 * loading state ends first. When checkResponse accepts the reply, the body's data is reparsed into
 * a list of quiz responses, and a non-empty list goes to showQuizResponse. A null or empty list
 * and a rejected reply both show the no-exams message, while a null body ends quietly. A network
 * failure only ends the loading state and prints the trace.
 */
package app.exam.quiz;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CompletedQuizCallback implements Callback {
    public final QuizResultView view;
    public final QuizDataSource dataSource;

    @Override
    public void onResponse(Call call, Response response) {
        QuizResultView quizResultView;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The view is also an AuthCallback, and onFinished runs before any branch, so every reply
        // ends the loading state.
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        if (this.dataSource.checkResponse(response, this.view)) {
            SolladorCloudBaseResponse cloudBaseResponse = (SolladorCloudBaseResponse) response.body();
            Type listType = new QuizResponseListType().getType();
            if (cloudBaseResponse == null) {
                return;
            }
            ArrayList resultList = (ArrayList) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
            if (resultList != null && (true ^ resultList.isEmpty())) {
                QuizResultView quizResultView2 = this.view;
                if (quizResultView2 == null) {
                    return;
                }
                quizResultView2.showQuizResponse(resultList);
                return;
            }
            // An empty list here and a rejected reply below both fall through to the shared
            // no-exams message at the end.
            quizResultView = this.view;
            if (quizResultView == null) {
                return;
            }
        } else {
            quizResultView = this.view;
            if (quizResultView == null) {
                return;
            }
        }
        quizResultView.showQuizMessage(this.dataSource.getResourceString(R.string.no_exams));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        t.printStackTrace();
    }

    public CompletedQuizCallback(QuizResultView quizResultView, QuizDataSource dataSource) {
        this.view = quizResultView;
        this.dataSource = dataSource;
    }
}
