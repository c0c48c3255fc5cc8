/*
 * Fetches student, feedback, active-status and subscription data from the Sollador cloud API and
 * passes the results to the view interfaces of StudentContract. Each of the four contract methods
 * checks for a network, builds a Retrofit client with the current access token and enqueues an
 * asynchronous call. Its callback filters the reply with checkResponse and parses the body's data
 * again through Gson with a TypeToken. A null or empty list then goes to one view method and a
 * non-empty list to another. The student-details and subscription callbacks also fire
 * sendActiveUser on every HTTP reply, and that request's outcome is only logged.
 */
package app.student.presenter;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaabilling.SolladorBillingManager;
import com.sollador.cloud.contract.subscription.SolladorAppSubscriptionManager;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.SolladorAppFeedbackRequest;
import com.sollador.cloud.requestmodel.UserActiveStatusRequest;
import com.sollador.cloud.requestmodel.baashaabilling.SolladorActiveUserReq;
import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;
import com.sollador.cloud.responsemodel.UserActiveStatusResponse;
import com.sollador.cloud.responsemodel.subscription.SolladorSubscriptionDetailsNew;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorStudentDetails;

import app.presenter.UserSession;
import app.ui.common.BaseActivity;
import app.ui.course.BaseFragment;
import app.model.ProfileRecord;
import app.prefs2.SessionUtils;
import app.prefs2.AppLog;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StudentPresenter extends UserSession<Object> implements StudentContract {

    /**
     * The context field used below, for string resources and the stored profile, is inherited and
     * not declared in this class.
     */
    public StudentPresenter(@NotNull Context context) {
        super(context);
    }

    /**
     * Chooses one of two student-details endpoints from the stored profile and shows the returned
     * list, or an empty state. Example: multipleCourse "1" calls getStudentDetailsMultipleCourse,
     * while "0" or a null value fails Intrinsics.areEqual and falls through to
     * getStudentDetailsWafyx. Apart from their TypeToken, both branches handle the reply the same
     * way.
     */
    @Override
    public void loadStudentDetails(StudentListView studentView) {
        Intrinsics.checkNotNullParameter(studentView, "studentView");

        // Without a network the method returns before the wait message is shown or any request is
        // sent.
        if (!isNetworkAvailable(studentView)) {
            return;
        }

        Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> call;
        // The profile is read on each call, so a change to multipleCourse takes effect on the next
        // load.
        ProfileRecord preference = SessionUtils.getProfileRecord(context);
        // "1" selects the multiple-course endpoint
        if (Intrinsics.areEqual(preference.multipleCourse, "1")) {
            // The wait message is shown before enqueueing. Both onResponse and onFailure call
            // onFinished, so the view gets onFinished after it whatever the outcome.
            studentView.onSuccess(context.getString(R.string.msg_pleaseWait));
            call = SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudUserManager.class)
                    .getStudentDetailsMultipleCourse("1", "1", "1");
            call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorStudentDetails>>>() {
                @Override
                public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> call, @NotNull Response<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    // Retrofit calls onResponse for any HTTP reply, including error statuses. The
                    // active-user request therefore goes out before checkResponse runs and
                    // whatever it decides, while a transport failure sends none.
                    sendActiveUser(StudentPresenter.this);

                    studentView.onFinished();
                    // The body is read only when checkResponse accepts the reply; otherwise this
                    // callback does nothing more.
                    if (checkResponse(response, studentView)) {

                        SolladorCloudBaseResponse<List<SolladorStudentDetails>> baseResponse = response.body();
                        // The data is written out and read back with the list type from this
                        // token, so the view receives a list of SolladorStudentDetails whatever
                        // form baseResponse.data was parsed into.
                        Type type = new StudentDetailsMultipleCourseToken().getType();
                        List<SolladorStudentDetails> res = new Gson().fromJson(new Gson().toJson(baseResponse.data), type);
                        // A missing data field turns into the JSON "null", so Gson returns null
                        // here. Both null and an empty list lead to showEmptyState with an empty
                        // message.
                        if (res == null || res.isEmpty()) {
                            studentView.showEmptyState("");
                        } else {
                            studentView.showStudentDetails(res);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    studentView.onFinished();
                }
            });
        } else {
            // Same flow as the multiple-course branch, against the endpoint that takes four
            // arguments.
            studentView.onSuccess(context.getString(R.string.msg_pleaseWait));
            call = SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudUserManager.class)
                    .getStudentDetailsWafyx("1", "1", "1", "1");
            call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorStudentDetails>>>() {
                @Override
                public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> call, @NotNull Response<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    sendActiveUser(StudentPresenter.this);

                    studentView.onFinished();
                    if (checkResponse(response, studentView)) {
                        SolladorCloudBaseResponse<List<SolladorStudentDetails>> baseResponse = response.body();
                        // Same round trip as the multiple-course branch; the two tokens carry the
                        // same list type.
                        Type type = new StudentDetailsWafyxToken().getType();
                        List<SolladorStudentDetails> res = new Gson().fromJson(new Gson().toJson(baseResponse.data), type);
                        if (res == null || res.isEmpty()) {
                            studentView.showEmptyState("");
                        } else {
                            studentView.showStudentDetails(res);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<SolladorStudentDetails>>> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    studentView.onFinished();
                }
            });
        }
    }

    /**
     * Posts the feedback request and shows the list the server returns. The view must also be a
     * BaseFragment, because the wait message is shown through a cast that throws
     * ClassCastException for any other view. onFinished is still called through the interface.
     */
    @Override
    public void sendFeedback(final FeedbackView feedBack, SolladorAppFeedbackRequest requestFeedBack) {
        Intrinsics.checkNotNullParameter(feedBack, "feedBack");
        Intrinsics.checkNotNullParameter(requestFeedBack, "requestFeedBack");
        if (!isNetworkAvailable(feedBack)) {
            return;
        }

        ((BaseFragment) feedBack).onSuccess(context.getString(R.string.msg_pleaseWait));
        Call<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>> call =
                SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudUserManager.class).createFeedback(requestFeedBack);
        call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>>() {
            @Override
            public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>> call, @NotNull Response<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                feedBack.onFinished();
                // Parsing follows the same Gson round trip as loadStudentDetails.
                if (checkResponse(response, feedBack)) {
                    SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>> baseResponse = response.body();
                    Type type = new FeedbackListTypeToken().getType();
                    List<SolladorAppFeedbackResponce> res = new Gson().fromJson(new Gson().toJson(baseResponse.data), type);
                    // An empty or null list is reported through showFeedbackError with an empty
                    // message, since this view has no separate empty state.
                    if (res == null || res.isEmpty()) {
                        String msg = "";
                        feedBack.showFeedbackError(msg);
                    } else {
                        feedBack.showFeedbackList(res);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<SolladorAppFeedbackResponce>>> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                feedBack.onFinished();

            }
        });
    }

    /**
     * Fetches active-status records for the organisation id in the request. Unlike the other
     * loaders it shows no wait message, never calls onFinished and sends no active-user request.
     * On a transport failure the view receives nothing and the failure is only logged.
     */
    @Override
    public void loadUserActiveStatus(final UserStatusView subScription) {
        Intrinsics.checkNotNullParameter(subScription, "subScription");
        if (!isNetworkAvailable(subScription)) {
            return;
        }

        UserActiveStatusRequest request = new UserActiveStatusRequest("YOUR_ORG_ID");
        Call<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>> call =
                SolladorCloudClient.getClient(getAccessToken())
                        .create(SolladorCloudUserManager.class)
                        .userActiveStatus(request);
        call.enqueue(new Callback<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>>() {
            @Override
            public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>> call, @NotNull Response<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (checkResponse(response, subScription)) {

                    SolladorCloudBaseResponse<List<UserActiveStatusResponse>> baseResponse = response.body();
                    Type type = new ActiveStatusTypeToken().getType();
                    List<UserActiveStatusResponse> res = new Gson().fromJson(new Gson().toJson(baseResponse.data), type);
                    // Here an empty or null list is shown as an error with the generic
                    // something-wrong string, not through showEmptyMessage.
                    if (res == null || res.isEmpty()) {
                        subScription.showErrorMessage(getResourceString(R.string.msg_something_wrong));

                    } else {
                        subScription.showActiveUsers(res);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<UserActiveStatusResponse>>> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                AppLog.log("activeusersatus", "failed");

            }
        });
    }

    /**
     * Loads subscription details with a request that takes no arguments. The wait-message cast
     * needs the view to be a BaseActivity, whereas sendFeedback needs a BaseFragment.
     */
    @Override
    public void loadSubscriptions(final UserStatusView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        if (!isNetworkAvailable(mView)) {
            return;
        }

        ((BaseActivity) mView).onSuccess(context.getString(R.string.msg_pleaseWait));
        Call<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>> call =
                SolladorCloudClient.getClient(getAccessToken()).create(SolladorAppSubscriptionManager.class).getSubcriptnDetailsNew();
        call.enqueue(new Callback<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>>() {
            @Override
            public void onResponse(@NotNull Call<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>> call, @NotNull Response<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // As in loadStudentDetails, the active-user request goes out before onFinished and
                // before the response check, so it is sent for every HTTP reply.
                sendActiveUser(StudentPresenter.this);

                mView.onFinished();
                if (checkResponse(response, mView)) {
                    SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>> baseResponse = response.body();
                    Type type = new SubscriptionDetailsTypeToken().getType();
                    List<SolladorSubscriptionDetailsNew> res = new Gson().fromJson(new Gson().toJson(baseResponse.data), type);
                    // Null or empty data maps to showEmptyMessage with an empty string; a
                    // non-empty list goes to showSubscriptionList.
                    if (res == null || res.isEmpty()) {

                        mView.showEmptyMessage("");
                    } else {
                        mView.showSubscriptionList(res);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<SolladorCloudBaseResponse<List<SolladorSubscriptionDetailsNew>>> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                mView.onFinished();
            }
        });
    }


    /**
     * Reports the current student as active by building a request from the presenter's student id
     * and sending it with the presenter's access token, without waiting for the reply. The method
     * is static and takes the presenter explicitly so the anonymous callbacks can pass
     * StudentPresenter.this. Its outcome never reaches a view, because ActiveUserCallback only
     * logs.
     */
    public static final void sendActiveUser(StudentPresenter presenter) {
        SolladorActiveUserReq mRequest = new SolladorActiveUserReq();
        mRequest.studentId=presenter.getStudentId();
        mRequest.orgId="YOUR_ORG_ID";
        mRequest.description="student";
        Call<SolladorCloudBaseResponse> call =
                SolladorCloudClient.getClient(presenter.getAccessToken()).create(SolladorBillingManager.class).postActiveUser(mRequest);
        // The raw Callback cast lets one wildcard-typed callback serve a call declared with the
        // raw SolladorCloudBaseResponse type.
        call.enqueue((Callback) new ActiveUserCallback());
    }
}
