/*
 * Handles the result of the feedback-list request for one view and presenter. Both outcomes first
 * end the view's busy state with onFinished. A response that passes checkResponse has its data
 * re-parsed through Gson into a list of feedback entries. A non-empty list is shown; otherwise an
 * empty error message is shown.
 */
package app.feedback;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorFeedbackRes;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackCallback implements Callback {
    @NotNull
    public final FeedbackPresenter.FeedbackView view;
    /**
     * Supplies checkResponse, which decides whether a response is usable.
     */
    public final FeedbackPresenterImpl presenter;

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Called before the check, so the busy state ends even when the response is rejected.
        view.onFinished();
        if (presenter.checkResponse(response, view)) {
            SolladorCloudBaseResponse<List<SolladorFeedbackRes>> res =
                    (SolladorCloudBaseResponse<List<SolladorFeedbackRes>>) response.body();
            Type classType = new FeedbackListType().getType();
            // A null body throws NullPointerException here instead of reaching showError.
            Intrinsics.checkNotNull(res);
            // The JSON round trip through the list TypeToken yields a concrete ArrayList of
            // feedback entries.
            List<SolladorFeedbackRes> resource = (List<SolladorFeedbackRes>) new Gson().fromJson(new Gson().toJson(res.data), classType);

            if (resource != null && !resource.isEmpty()) {
                FeedbackPresenter.FeedbackView view = this.view;
                List<SolladorFeedbackRes> receivedRes = resource;
                Intrinsics.checkNotNullExpressionValue(receivedRes, "res");
                view.showFeedbacks(receivedRes);
            } else {
                // Sends an empty string, not a resource message, when no entries came back.
                view.showError("");
            }
        }
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // Failures only end the busy state; no error message reaches the view.
        view.onFinished();

    }

    public FeedbackCallback(FeedbackPresenter.FeedbackView view, FeedbackPresenterImpl presenter) {
        this.view = view;
        this.presenter = presenter;
    }
}
