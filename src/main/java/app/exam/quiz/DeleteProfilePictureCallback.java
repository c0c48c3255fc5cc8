/*
 * Handles the reply to the media delete request started by loadQuizMedia. The view's loading state
 * ends first. An accepted reply is then reparsed into a list of media records and passed to
 * showMediaList together with the flag the caller supplied. A rejected reply or a network failure
 * shows the generic something-wrong message, and a failure is also written to the error log. The
 * flag is only handed back to the view, and its value never changes what this callback does.
 */
package app.exam.quiz;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import app.callbacks.AuthCallback;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteProfilePictureCallback implements Callback {
    /**
     * Set once from loadQuizMedia's flag argument and passed unchanged to showMediaList.
     */
    public final boolean flag;
    public final QuizMediaView view;
    public final QuizDataSource dataSource;

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        if (this.dataSource.checkResponse(response, this.view)) {
            Object body = response.body();
            // A body that passes checkResponse must be non-null, or Intrinsics.checkNotNull throws.
            Intrinsics.checkNotNull(body);
            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
            SolladorCloudBaseResponse cloudBaseResponse = (SolladorCloudBaseResponse) body;
            Type listType = new DeleteMediaListType().getType();
            // Unlike most callbacks here, an empty list is still shown. A null parse result fails
            // the check below, but only when a view is present.
            List mediaId = (List) new Gson().fromJson(new Gson().toJson(cloudBaseResponse.data), listType);
            QuizMediaView quizMediaView = this.view;
            if (quizMediaView != null) {
                Intrinsics.checkNotNullExpressionValue(mediaId, "mediaId");
                quizMediaView.showMediaList(mediaId, this.flag);
            }
        } else {
            QuizMediaView quizMediaView = this.view;
            if (quizMediaView != null) {
                quizMediaView.showMediaMessage(this.dataSource.getResourceString(R.string.msg_something_wrong));
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        QuizMediaView quizMediaView = this.view;
        if (quizMediaView != null) {
            quizMediaView.showMediaMessage(this.dataSource.getResourceString(R.string.msg_something_wrong));
        }
        AuthCallback authCallback = this.view;
        if (authCallback != null) {
            authCallback.onFinished();
        }
        Log.e("onFailure", t.toString());
    }

    public DeleteProfilePictureCallback(QuizMediaView quizMediaView, QuizDataSource dataSource, boolean flag) {
        this.view = quizMediaView;
        this.dataSource = dataSource;
        this.flag = flag;
    }
}
