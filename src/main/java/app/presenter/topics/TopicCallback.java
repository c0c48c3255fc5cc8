/*
 * A callback for topic pages. It closes the view's loader on every outcome, checks the answer with
 * the presenter's checkResponse, turns the data into typed topics and passes them on with their
 * paging. A failure is only logged, and the view gets no message.
 */
package app.presenter.topics;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorTopicResponse;

import app.presenter.UserSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a page of topics from the explore-yourself answer to the view that asked for it. */
public final class TopicCallback implements Callback<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> {

    public final UserSession<?> presenter;
    public final TopicsView view;

    public TopicCallback(UserSession<?> presenter, TopicsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> call,
            Response<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> response) {
        view.onFinished();
        SolladorCloudBaseResponse<List<SolladorTopicResponse>> body = response.body();
        // A passed check and a non-null body are both needed before anything is shown.
        if (presenter.checkResponse(response, view) && body != null) {
            // The generic data goes back to JSON and through the ArrayList type token to give
            // typed SolladorTopicResponse objects.
            List<SolladorTopicResponse> topics = new Gson().fromJson(new Gson().toJson(body.data),
                    new TypeToken<ArrayList<SolladorTopicResponse>>() { }.getType());
            // Missing data becomes an empty list and missing info becomes page 1 of 1. For
            // example, a body with topics but no info shows them as a single page.
            view.showTopics(topics == null ? new ArrayList<>() : topics,
                    body.info == null ? 1 : body.info.getPageCount(),
                    body.info == null ? 1 : body.info.getCurrentPage());
        }
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorTopicResponse>>> call, Throwable t) {
        Log.e("TopicCallback", t.toString());
        view.onFinished();
    }
}
