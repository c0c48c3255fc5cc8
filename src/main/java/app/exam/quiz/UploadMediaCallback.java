/*
 * Handles the reply to the request that uploadAnswerFile sends for an answer file's media record.
 * After the loading state ends, an accepted reply has its data reparsed into a single media
 * response object. That object is shown with the upload-success text through showUploadedMedia. A
 * rejected reply shows the generic error through showUploadError, while a network failure shows it
 * through showSubmitError instead and also goes to the error log.
 */
package app.exam.quiz;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadMediaCallback implements Callback<SolladorCloudBaseResponse<SolladorCloudMediaResponse>> {
    public final QuizSubmitView view;
    public final QuizDataSource dataSource;

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<SolladorCloudMediaResponse>> call, Response<SolladorCloudBaseResponse<SolladorCloudMediaResponse>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        if (this.dataSource.checkResponse(response, this.view)) {
            SolladorCloudBaseResponse cloudBaseResponse = response.body();
            // A body that passes checkResponse is expected to be non-null; Intrinsics.checkNotNull throws otherwise.
            Intrinsics.checkNotNull(cloudBaseResponse);
            Intrinsics.checkNotNullExpressionValue(cloudBaseResponse, "response.body()!!");
            // This token names a single object, not a list, so data is parsed as one media
            // response.
            Type listType = new MediaResponseType().getType();
            new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
            // A null parse result fails the not-null check below when a view is present, throwing
            // out of onResponse.
            SolladorCloudMediaResponse res = (SolladorCloudMediaResponse) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
            QuizSubmitView quizSubmitView = this.view;
            if (quizSubmitView != null) {
                String resourceString = this.dataSource.getResourceString(R.string.upload_success);
                Intrinsics.checkNotNullExpressionValue(res, "res");
                quizSubmitView.showUploadedMedia(resourceString, res);
            }
        } else {
            QuizSubmitView quizSubmitView2 = this.view;
            if (quizSubmitView2 != null) {
                quizSubmitView2.showUploadError(this.dataSource.getResourceString(R.string.msg_something_wrong));
            }
        }
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<SolladorCloudMediaResponse>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        QuizSubmitView quizSubmitView = this.view;
        if (quizSubmitView != null) {
            // A failure uses showSubmitError while a rejected reply uses showUploadError, so the
            // view receives errors through two different methods.
            quizSubmitView.showSubmitError(this.dataSource.getResourceString(R.string.msg_something_wrong));
        }
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        Log.e("onFailure", t.toString());
    }

    public UploadMediaCallback(QuizSubmitView quizSubmitView, QuizDataSource dataSource) {
        this.view = quizSubmitView;
        this.dataSource = dataSource;
    }
}
