/*
 * Handles the reply to the presenter's live-class video request. It ends the view's loading state,
 * lets the presenter vet the response, rebuilds the payload as a typed list, and then shows either
 * that list with paging values or a no-videos message. The presenter supplies both the response
 * check and the string lookup, so both references are needed; the view may be null, and every view
 * call is guarded.
 */
package app.student.video;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;
import com.sollador.solartech.R;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveClassVideoCallback implements Callback<SolladorCloudBaseResponse<List<LiveClassVideoResp>>> {
    public final VideoListContract.LiveClassVideoView view;
    public final VideoListPresenter presenter;

    public LiveClassVideoCallback(VideoListContract.LiveClassVideoView view, VideoListPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<List<LiveClassVideoResp>>> call, Response<SolladorCloudBaseResponse<List<LiveClassVideoResp>>> response) {

        if (view != null) {
            view.onFinished();
        }
        if (presenter.checkResponse(response, view)) {


            SolladorCloudBaseResponse<List<LiveClassVideoResp>> responseBody = response.body();

            // Paging values stay null when the body or its info block is absent; a body without
            // info, for example, leaves both null, and they reach the view as 0.
            Integer pageCount = responseBody != null && responseBody.info != null ? responseBody.info.getPageCount() : null;
            Integer currentOffset = responseBody != null && responseBody.info != null ? responseBody.info.getCurrentPage() : null;

            Type resultType = new LiveClassVideoTypeToken().getType();
            // Serialising data back to JSON and parsing it with the captured type turns the
            // loosely typed payload into a list of LiveClassVideoResp.
            List<LiveClassVideoResp> fetchedScheduledAttendances = new Gson().fromJson(new Gson().toJson(responseBody.data), resultType);

            // True for both a null and an empty list, so either case ends in the no-videos
            // message.
            boolean isResultsEmpty = !(fetchedScheduledAttendances != null && !fetchedScheduledAttendances.isEmpty());
            if (!isResultsEmpty) {
                if (view != null) {
                    // Missing page values are passed as 0 to the int parameters.
                    view.showLiveClassVideos(fetchedScheduledAttendances, pageCount != null ? pageCount : 0, currentOffset != null ? currentOffset : 0);
                }
            } else {
                if (view != null) {
                    view.showMessage(presenter.getResourceString(R.string.no_videos_to_show));
                }
            }
            if (view != null) {
                view.onFinished();
            }
        }
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<List<LiveClassVideoResp>>> call, Throwable t) {
        // Network or conversion failures show the same message as an empty result.
        if (view != null) {
            view.showMessage(presenter.getResourceString(R.string.no_videos_to_show));
        }
        if (view != null) {
            view.onFinished();
        }
    }
}
