/*
 * Drives the live-class screens through the students service. Each request is guarded by a
 * connectivity check and wrapped by the view's wait message and onFinished. Schedules are
 * requested with the session's student id and division id plus the course code given. Joining
 * happens in two steps: the LiveClassJoin overload returns the server's join result to the view,
 * which can then pass a token to the String overload to build the address it opens.
 */
package app.presenter.liveclass;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.student.SolladorCloudStudentsManager;
import com.sollador.cloud.requestmodel.liveclass.LiveClassJoin;
import com.sollador.cloud.responsemodel.liveclass.LiveClassJoinResp;
import com.sollador.cloud.responsemodel.student.LiveClassSheduleResp;
import com.sollador.solartech.BuildConfig;
import com.sollador.solartech.R;

import app.presenter.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UserSession supplies the context, access token, student and division ids, resource strings and
 * checkResponse used below.
 */
public final class LiveClassPresenterImpl extends UserSession<Object> implements LiveClassPresenter {

    /** Where a joined class opens; the join token follows. */
    public static final String JOIN_URL = BuildConfig.MEDIA_URL + "/live-class/join?token=";

    public LiveClassPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void loadSchedules(final ScheduleView view, String courseCode) {
        // Returns before the wait message, so no loader is left open when offline.
        if (!isNetworkAvailable(view)) {
            return;
        }
        // Shown before enqueue; every callback path closes it with onFinished first.
        view.onSuccess(context.getString(R.string.msg_pleaseWait));
        SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudStudentsManager.class)
                .getLiveClassShedules(getStudentId(), courseCode, getDivisionId())
                .enqueue(new Callback<SolladorCloudBaseResponse<List<LiveClassSheduleResp>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<LiveClassSheduleResp>>> call, Response<SolladorCloudBaseResponse<List<LiveClassSheduleResp>>> response) {
                        view.onFinished();
                        if (checkResponse(response, view)) {
                            // A null body and null data both end as no records.
                            List<LiveClassSheduleResp> schedules = response.body() == null ? null : response.body().data;
                            // Only null counts as empty; an empty list still goes to
                            // onSchedulesLoaded.
                            if (schedules == null) {
                                view.showEmptyMessage(getResourceString(R.string.no_records));
                            } else {
                                view.onSchedulesLoaded(schedules);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<LiveClassSheduleResp>>> call, Throwable t) {
                        view.onFinished();
                        // A failed call uses the same message slot as an empty schedule, with the
                        // failure text.
                        view.showEmptyMessage(getResourceString(R.string.msg_live_class_failed));
                    }
                });
    }

    @Override
    public void joinLiveClass(final LiveClassContract view, LiveClassJoin join) {
        if (!isNetworkAvailable(view)) {
            return;
        }
        view.onSuccess(context.getString(R.string.msg_pleaseWait));
        SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudStudentsManager.class)
                .postjoinLiveClass(join)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<LiveClassJoinResp>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<LiveClassJoinResp>>> call, Response<SolladorCloudBaseResponse<List<LiveClassJoinResp>>> response) {
                        view.onFinished();
                        if (checkResponse(response, view)) {
                            // A null body gives onJoinResult(null), the same value a failed call
                            // gives in onFailure.
                            view.onJoinResult(response.body() == null ? null : response.body().data);
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<LiveClassJoinResp>>> call, Throwable t) {
                        view.onFinished();
                        view.onJoinResult(null);
                    }
                });
    }

    @Override
    public void joinLiveClass(LiveClassContract view, String token) {
        // No request is made here. For example, token "abc" opens JOIN_URL followed by "abc".
        view.openUrl(JOIN_URL + token);
    }
}
