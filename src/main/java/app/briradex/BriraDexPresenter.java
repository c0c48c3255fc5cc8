/*
 * Presenter that sends recorded-video start and end times and loads paged subject content through
 * the cloud client. Each call builds a service with the current access token and returns results
 * asynchronously to the view it was given. Every call first checks the network through the view as
 * an AuthCallback, and on a response runs checkResponse before reading the body. Payloads arrive
 * untyped, so their data is serialized back to JSON with Gson and parsed into a typed list through
 * the private TypeToken subclasses. Loading subject content also reports the student to billing as
 * an active user.
 */
package app.briradex;

import android.content.Context;

import app.callbacks.AuthCallback;
import app.presenter.UserSession;
import app.ui.course.BaseFragment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.briradex.SolladorBriraDexManager;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordEndTime;
import com.sollador.cloud.requestmodel.recordedclasses.ContentRecordStartTime;
import com.sollador.cloud.responsemodel.briradex.RecordVideoStartResp;
import com.sollador.cloud.responsemodel.briradex.StudentSubjectWiseContent;
import com.sollador.solartech.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BriraDexPresenter extends UserSession<Object> implements BriraDexView {

    public BriraDexPresenter(Context context) {
        super(context);
    }

    @Override
    public void submitStartTime(final RecordVideoView mView, ContentRecordStartTime requests) {

        // The student id from the session overwrites whatever the caller set on the request, so
        // callers need not fill it.
        requests.setStudentId(getStudentId());

        // When no network is reported, nothing is sent and no view method is called here.
        if (isNetworkAvailable((AuthCallback) mView)) {
            SolladorCloudClient.getClient(getAccessToken()).create(SolladorBriraDexManager.class).
                    startTimeRequest(requests)
                    .enqueue(new retrofit2.Callback<SolladorCloudBaseResponse<List<RecordVideoStartResp>>>() {
                        @Override
                        public void onResponse(Call<SolladorCloudBaseResponse<List<RecordVideoStartResp>>> call, Response<SolladorCloudBaseResponse<List<RecordVideoStartResp>>> response) {
                            if (checkResponse(response, (AuthCallback) mView)) {

                                SolladorCloudBaseResponse res = response.body();

                                // Round-trips data through JSON so the untyped payload becomes a
                                // List<RecordVideoStartResp>; a null data yields null and takes
                                // the no-records branch.
                                List<RecordVideoStartResp> blockRes = new Gson().fromJson(
                                        new Gson().toJson(res.data),
                                        new StartTimeListType().getType());

                                if (blockRes != null && !blockRes.isEmpty()) {
                                    mView.showStartTimeRecords(blockRes);

                                } else {
                                    mView.showNoStartRecords("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SolladorCloudBaseResponse<List<RecordVideoStartResp>>> call, Throwable t) {
                            // Only the transport-failure path calls onFinished in this method.
                            mView.onFinished();
                        }
                    });
        }
    }

    @Override
    public void loadSubjectContent(final ContentView mView, String subjectId, String PageNo) {

        // mView must also be a BaseFragment, because the please-wait message is shown through that
        // cast before the request is sent.
        if (isNetworkAvailable((AuthCallback) mView)) {
            ((BaseFragment)mView).onSuccess(context.getString(R.string.msg_pleaseWait));
            SolladorCloudClient.getClient(getAccessToken()).create(SolladorBriraDexManager.class).getSubjectWiseContent(
                    subjectId, "en", PageNo).enqueue(new Callback<SolladorCloudBaseResponse<List<StudentSubjectWiseContent>>>() {

                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<StudentSubjectWiseContent>>> call, Response<SolladorCloudBaseResponse<List<StudentSubjectWiseContent>>> response) {
                    // Report the active user to billing
                    SolladorActiveUserReq req = new SolladorActiveUserReq();
                    // This is sent before checkResponse, so the active-user report goes out for
                    // every HTTP response, including error statuses, and its outcome only reaches
                    // ActiveUserCallback's log.
                    req.studentId = getStudentId();
                    req.orgId = "40497";
                    req.description = "get-subject-wise-content";
                    SolladorCloudClient.getClient(getAccessToken()).create(SolladorBillingManager.class).postActiveUser(req)
                            .enqueue((Callback) new ActiveUserCallback());
                    // Finishing before checkResponse ends the please-wait state on every response,
                    // whether or not content is shown.
                    mView.onFinished();
                    if (checkResponse(response, (AuthCallback) mView)) {
                        SolladorCloudBaseResponse Res = response.body();

                        // These stay 0 when info is missing, so showSubjectContent
                        // never receives null paging values.
                        Integer pageCount = 0;
                        Integer currentPage = 0;

                        if (Res != null && Res.info != null) {
                            pageCount = Res.info.getPageCount();
                        }
                        if (Res != null && Res.info != null) {
                            currentPage = Res.info.getCurrentPage();
                        }

                        // Parsed as an ArrayList via SubjectContentListType. For example, three
                        // items with info pageCount 4 and currentPage 1 reach
                        // showSubjectContent(res, 4, 1), while an empty or null data goes to
                        // showNoSubjectContent.
                        List<StudentSubjectWiseContent> res = new Gson().fromJson(
                                new Gson().toJson(Res.data),
                                new SubjectContentListType().getType());

                        if (res != null && !res.isEmpty()) {
                            mView.showSubjectContent(res, pageCount, currentPage);
                        } else {
                            mView.showNoSubjectContent("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<StudentSubjectWiseContent>>> call, Throwable t) {
                    mView.onFinished();
                }
            });
        }
    }

    @Override
    public void submitEndTime(final RecordVideoView mView, String recordId, ContentRecordEndTime requests) {

        if (isNetworkAvailable((AuthCallback) mView)) {
            SolladorCloudClient.getClient(getAccessToken()).create(SolladorBriraDexManager.class).endTimeRequest(
                    recordId, requests).enqueue(new Callback<SolladorCloudBaseResponse>() {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response) {
                    if (checkResponse(response, (AuthCallback) mView)) {
                        SolladorCloudBaseResponse res = response.body();
                        // message stays null when the body or its info is missing, and the view
                        // receives that null.
                        String message = null;
                        if (res != null && res.info != null) {
                            message = res.info.getMessage();
                        }
                        mView.showEndTimeMessage(message);
                    }
                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Gson needs these subclasses to capture the list element type that erasure would otherwise
     * lose at runtime.
     */
    private static final class SubjectContentListType extends TypeToken<ArrayList<StudentSubjectWiseContent>> {
    }

    private static final class StartTimeListType extends TypeToken<ArrayList<RecordVideoStartResp>> {
    }
}
