/*
 * Loads subject content videos, live-class content and live-class videos for VideoListContract
 * views. Each load first checks the network through the view and shows a please-wait message. It
 * then enqueues an asynchronous request that carries the session's access token. The callbacks end
 * the view's loading state and pass on either a typed list with paging values or an error message.
 * Both content loads also post an active-user report on every HTTP response. Live-class videos go
 * to LiveClassVideoCallback, which calls back into this presenter for its response check and
 * strings.
 */
package app.student.video;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.student.SolladorCloudStudentsManager;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.solartech.R;

import app.presenter.UserSession;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.course.BaseFragment;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoListPresenter extends UserSession<Object> implements VideoListContract {

    /**
     * Built from context during field initialisation, which runs after the UserSession
     * constructor has set the context.
     */
    public SessionSettings dataSource = new SessionSettingsImpl(context);
    public VideoListPresenter(Context context) {
        super(context);
    }


    /**
     * Nothing happens when isNetworkAvailable rejects the view. The view must be a BaseFragment,
     * because it is cast to one to show the please-wait message; any other implementation throws
     * ClassCastException.
     */
    @Override
    public void loadContentVideos(ContentVideoView view, String subjectId) {
        if (isNetworkAvailable(view)) {
            ((BaseFragment) view).onSuccess(context.getString(R.string.msg_pleaseWait));
            SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudStudentsManager.class).getContentVideoList(subjectId).enqueue(
                    new Callback<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> response) {

                            // The active-user report goes out before the response is checked, so
                            // it is sent for error statuses too, but not when the call fails
                            // outright.
                            reportActiveUser();

                            if (view != null) {
                                view.onFinished();
                            }
                            // Everything below runs only when checkResponse accepts the response,
                            // so a rejected response produces neither a list nor an error message
                            // here.
                            if (checkResponse(response, view)) {


                                SolladorCloudBaseResponse<List<SolladorContentVideoResponse>> responseBody = response.body();

                                // Paging values fall back to null when the body or its info block
                                // is missing; a body without info reaches the view as totalCount 0
                                // and currentOffset 0.
                                Integer pageCount = responseBody != null && responseBody.info != null ? responseBody.info.getPageCount() : null;
                                Integer currentOffset = responseBody != null && responseBody.info != null ? responseBody.info.getCurrentPage() : null;

                                Type resultType = new ContentVideoListTypeToken().getType();
                                // Round-tripping data through JSON with the list token turns the
                                // untyped payload into a list of content-video responses.
                                List<SolladorContentVideoResponse> fetchedContentList = new Gson().fromJson(new Gson().toJson(responseBody.data), resultType);
                                // True for both null and empty results, which are reported the
                                // same way, with the live-class-failed string.
                                boolean isResultsEmpty = !(fetchedContentList != null && !fetchedContentList.isEmpty());
                                if (!isResultsEmpty) {
                                    if (view != null) {

                                        // Missing page values are passed as 0 to the int
                                        // parameters.
                                        view.showContentVideos(fetchedContentList, pageCount != null ? pageCount : 0, currentOffset != null ? currentOffset : 0);
                                    }
                                } else {
                                    if (view != null) {
                                        view.showError(getResourceString(R.string.msg_live_class_failed));
                                    }
                                }
                                if (view != null) {
                                    view.onFinished();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> call, Throwable t) {

                            // Transport or parse failures reuse the error string shown for an
                            // empty result.
                            if (view != null) {
                                view.showError(getResourceString(R.string.msg_live_class_failed));
                            }
                            if (view != null) {
                                view.onFinished();
                            }
                        }
                    });

        }
    }

    /**
     * Unlike loadContentVideos, this method calls authView without any null check or BaseFragment
     * cast, so the view passed in must be non-null.
     */
    @Override
    public void loadLiveClassContent(LiveClassContentView authView, String subjectId, String date) {
        if (isNetworkAvailable(authView)) {
            authView.onSuccess(context.getString(R.string.msg_pleaseWait));

            SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudStudentsManager.class).getLiveClassContentVideo(subjectId, null,null).enqueue(
                    new Callback<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> call, Response<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> response) {
                            // As in loadContentVideos, the activity report comes before the
                            // response check.
                            reportActiveUser();
                            authView.onFinished();
                            if (checkResponse(response, authView)) {
                                SolladorCloudBaseResponse<List<SolladorContentVideoResponse>> responseBody = response.body();
                                Integer pageCount = responseBody != null && responseBody.info != null ? responseBody.info.getPageCount() : null;
                                Integer currentOffset = responseBody != null && responseBody.info != null ? responseBody.info.getCurrentPage() : null;
                                Type resultType = new ContentVideoTypeToken().getType();
                                List<SolladorContentVideoResponse> fetchedLiveClassVideos = new Gson().fromJson(new Gson().toJson(responseBody.data), resultType);
                                // A null or empty list shows the live-class error instead of the
                                // content.
                                boolean isResultsEmpty = !(fetchedLiveClassVideos != null && !fetchedLiveClassVideos.isEmpty());
                                if (!isResultsEmpty) {
                                    // Same rule as above: missing page values are passed as 0.
                                    authView.showLiveClassContent(fetchedLiveClassVideos, pageCount != null ? pageCount : 0, currentOffset != null ? currentOffset : 0);
                                } else {
                                    authView.showLiveClassError(getResourceString(R.string.msg_live_class_failed));
                                }
                                authView.onFinished();
                            }
                        }

                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<SolladorContentVideoResponse>>> call, Throwable t) {
                            authView.showLiveClassError(getResourceString(R.string.msg_live_class_failed));
                            authView.onFinished();
                        }
                    });

        }
    }

    /**
     * The request is built from the stored teacher course code, the divisionId argument and the
     * session's division id. The reply goes to LiveClassVideoCallback, which uses this presenter
     * for its response check and string lookup. The view must be a BaseFragment for the
     * please-wait cast.
     */
    @Override
    public void loadLiveClassVideos(LiveClassVideoView view, String classId, String divisionId, String date, int offset) {
        if (isNetworkAvailable(view)) {
            ((BaseFragment) view).onSuccess(context.getString(R.string.msg_pleaseWait));

            SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudStudentsManager.class).getLiveClassVideoList(dataSource.getTeacherCourseCode(),divisionId,getDivisionId()).enqueue(
                    new LiveClassVideoCallback(view, this));
        }
    }

    /**
     * Posts an active-user record holding the session's student id, a fixed organisation id and
     * the description content-video. Its result is only logged by ActiveUserCallback and never
     * reaches the view. The billing service is created again from the client, with the current
     * access token, on each call.
     */
    private void reportActiveUser() {
        // report active student
        SolladorActiveUserReq bActiveUser=new SolladorActiveUserReq();
        bActiveUser.studentId = getStudentId();
        bActiveUser.orgId = "40497";
        bActiveUser.description = "content-video";
        SolladorBillingManager mr= SolladorCloudClient.getClient(getAccessToken()).create(SolladorBillingManager.class);
        mr.postActiveUser(bActiveUser).enqueue((Callback) new ActiveUserCallback());
    }


}
