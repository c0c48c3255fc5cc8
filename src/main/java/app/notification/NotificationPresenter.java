/*
 * Loads the signed-in student's notifications. After the network check it shows a wait message and
 * enqueues the request. Every reply first triggers an active-user report to the billing service,
 * then clears the busy state and updates the view. A null or empty list calls showMessage, and a
 * non-empty one goes to showNotifications. The view must also be a BaseFragment for the wait
 * message.
 */
package app.notification;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.notification.SolladorCloudNotificationManager;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import app.presenter.UserSession;
import app.ui.course.BaseFragment;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * Implementation of {@link NotificationContract}
 * </p>
 */
public final class NotificationPresenter extends UserSession<Object> implements NotificationContract {

    public NotificationPresenter(Context context) {
        super(context);
    }

    // Fetch notification
    @Override
    public void fetchNotifications(NotificationView view) {
        // Returns before showing the wait message or sending anything when there is no network.
        if (!isNetworkAvailable(view)) return;
        String msg = context.getString(R.string.msg_pleaseWait);

        ((BaseFragment) view).onSuccess(msg);

        // The student id comes from the session. The anonymous callback below keeps a reference to
        // view.
        SolladorCloudClient.getClient(getAccessToken())
            .create(SolladorCloudNotificationManager.class)
            .getStudentNotifications(getStudentId())
            .enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>>() {
                @Override
                public void onResponse(
                    Call<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>> call,
                    Response<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>> response
                ) {
                    // Report the student as an active user
                    SolladorActiveUserReq req = new SolladorActiveUserReq();
                    // The report is sent for every reply, error statuses included, before
                    // checkResponse runs. ActiveUserCallback only logs its outcome.
                    req.studentId = getStudentId();
                    req.orgId = "40497";
                    req.description = "GetNotification";
                    SolladorCloudClient.getClient(getAccessToken())
                        .create(SolladorBillingManager.class)
                        .postActiveUser(req)
                        .enqueue((Callback<SolladorCloudBaseResponse>) (Callback) new ActiveUserCallback());
                    // The busy state is cleared before the status check, so it ends even when
                    // checkResponse rejects the reply.
                    view.onFinished();
                    if (!checkResponse(response, view)) return;

                    SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>> res = response.body();

                    Type itemType = new NotificationListType().getType();
                    List<SolladorAppStudentNotificationResponse> list;

                    // Serialising data and reading it back with NotificationListType's ArrayList
                    // type gives typed notifications. Null data reads back as a null list.
                    list = new Gson().fromJson(new Gson().toJson(res.data), itemType);

                    if (list == null || list.isEmpty()) view.showMessage(""); else view.showNotifications(list);
                }

                @Override
                public void onFailure(
                    Call<SolladorCloudBaseResponse<List<SolladorAppStudentNotificationResponse>>> call,
                    Throwable t
                ) {
                    // On a transport failure only the busy state is cleared: no message is shown
                    // and no active-user report is sent.
                    view.onFinished();
                }
            });

    }
}
