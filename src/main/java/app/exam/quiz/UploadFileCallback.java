/*
 * Handles the result of sending a file body to a pre-signed URL through the upload client, as
 * started by uploadMediaFile. The view's loading state ends first. Only an accepted reply with
 * status 200 counts as success and shows the upload-success text through showUploadWarning. Any
 * other accepted status, a rejected reply and a network failure all show the something-wrong
 * message through showUploadMessage.
 */
package app.exam.quiz;

import android.util.Log;

import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadFileCallback implements Callback<ResponseBody> {
    public final QuizSubmitView view;
    public final QuizDataSource dataSource;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        QuizSubmitView quizSubmitView = this.view;
        if (quizSubmitView != null) {
            quizSubmitView.showUploadMessage(this.dataSource.getResourceString(R.string.msg_something_wrong));
        }
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        // Failure details go only to the error log, and the view gets the generic text.
        Log.e("onFailure", t.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        QuizSubmitView quizSubmitView;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        // The body is never read, so success rests on checkResponse and the status code alone.
        if (this.dataSource.checkResponse(response, this.view)) {
            int code = response.code();
            Log.e("onResponse", response.toString());
            // Any other status that checkResponse lets through falls through to the error message
            // below.
            if (code == 200) {
                QuizSubmitView quizSubmitView2 = this.view;
                if (quizSubmitView2 == null) {
                    return;
                }
                quizSubmitView2.showUploadWarning(this.dataSource.getResourceString(R.string.upload_success));
                return;
            }
            quizSubmitView = this.view;
            if (quizSubmitView == null) {
                return;
            }
        } else {
            quizSubmitView = this.view;
            if (quizSubmitView == null) {
                return;
            }
        }
        quizSubmitView.showUploadMessage(this.dataSource.getResourceString(R.string.msg_something_wrong));
    }

    public UploadFileCallback(QuizSubmitView quizSubmitView, QuizDataSource dataSource) {
        this.view = quizSubmitView;
        this.dataSource = dataSource;
    }
}
