/*
 * Presenter for the enrollment screens. Each method gets a cloud client, creates a service
 * interface, enqueues an asynchronous request and passes the reply to a callback that updates the
 * view. The access token, org id, network check and checkResponse all come from the UserSession
 * base. Callbacks receive this presenter so they can reuse checkResponse and getResourceString.
 * Wherever the view is cast to BaseFragment, it must really be one.
 */
package app.enrollment;

import android.content.Context;
import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.baashaachallenge.SolladorChallengeAppManager;
import com.sollador.cloud.contract.lmsext.LMSExtManager;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.SolladorChallengeApp.SolladorUserSubscriptionRequest;
import com.sollador.cloud.requestmodel.exam.StudentDivisionTransferReq;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.cloud.responsemodel.lmsuser.LMSAppUserDetailsResponse;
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
 * Implementation of {@link EnrollmentPresenter}
 * </p>
 *
 * @see EnrollmentPresenter
 */
public final class EnrollmentPresenterImpl extends UserSession<Object> implements EnrollmentPresenter {

    public EnrollmentPresenterImpl(Context context) {
        super(context);
    }

    /**
     * User subscription request
     *
     * @see SolladorChallengeAppManager
     */
    @Override
    public void subscribeToClass(SolladorUserSubscriptionRequest req, EnrollmentView view) {
        // No request is sent when isNetworkAvailable reports no network. What the view sees then
        // depends on that method.
        if (!isNetworkAvailable(view)) return;

        // UserCallback handles the reply: it clears the busy state and shows the returned user or
        // an error.
        SolladorCloudClient.getClient(getAccessToken())
            .create(SolladorChallengeAppManager.class)
            .postStudentClassSubscription(req)
            .enqueue(new UserCallback(view, this));

        // The please-wait text is shown after enqueuing, through BaseFragment.onSuccess. The cast
        // throws ClassCastException for any other view type.
        String str = getResourceString(R.string.msg_pleaseWait);
        ((BaseFragment) view).onSuccess(str);
    }

    /**
     * Migrate the student to another division
     *
     * @see SolladorChallengeAppManager
     */
    @Override
    public void migrateDivision(EnrollmentView view, StudentDivisionTransferReq req) {
        // There is no network check here, so an offline attempt ends in
        // DivisionMigrateCallback.onFailure as a generic error. The double cast through raw
        // Callback lets the wildcard-typed callback be passed to enqueue.
        SolladorCloudClient.getClient(getAccessToken())
            .create(SolladorChallengeAppManager.class)
            .divisionMigrate(req, "1")
            .enqueue((Callback<SolladorCloudBaseResponse>) (Callback) new DivisionMigrateCallback(view, this));

        String str = context.getString(R.string.msg_pleaseWait);
        ((BaseFragment) view).onSuccess(str);
    }

    /**
     * fetch the student plan details
     *
     * @see SolladorCloudUserManager
     */
    @Override
    public void fetchPackagePlans(EnrollmentView view, String param, String studentId) {
        // Sends the student id, the caller's param and the session org id. PackagePlansCallback
        // shows the no-plan text on a rejected, empty or failed reply.
        SolladorCloudClient.getClient(getAccessToken())
            .create(SolladorCloudUserManager.class)
            .getPackagesPlan(
                studentId, param, getOrgId(),
                "1"
            )
            .enqueue((Callback<SolladorCloudBaseResponse<List<PackagePlansResponse>>>) (Callback) new PackagePlansCallback(view, this));

        String str = getResourceString(R.string.msg_pleaseWait);
        ((BaseFragment) view).onSuccess(str);
    }

    /**
     * fetch the class names
     *
     * @see SolladorCloudUserManager
     */
    @Override
    public void fetchClassNames(EnrollmentView view, String className) {
        // getClient receives null rather than the access token for this lookup. When offline, the
        // fragment's onError gets code 1000 and the no-connectivity text instead.
        if (isNetworkAvailable(view)) {
            SolladorCloudClient.getClient(null)
                .create(SolladorCloudUserManager.class)
                .getClassNames(className, "1")
                .enqueue((Callback<SolladorCloudBaseResponse<List<SolladorAppGetClassName>>>) (Callback) new ClassNamesCallback(view, this));
        } else ((BaseFragment) view).onError(1000, context.getString(R.string.err_noConnectivity));
    }

    /**
     * fetch user details
     *
     * @see LMSExtManager
     */
    @Override
    public void fetchUserDetails(UserDetailsView view) {
        // Here the offline error goes straight to the view, whose onError comes through
        // AuthCallback, with no BaseFragment cast.
        if (isNetworkAvailable(view)) {
            SolladorCloudClient.getClient(getAccessToken())
                .create(LMSExtManager.class)
                .userDetails()
                .enqueue(new Callback<SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>>>() {
                    @Override
                    public void onResponse(
                        Call<SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>>> call,
                        Response<SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>>> response
                    ) {
                        // Same flow as ClassNamesCallback. Only an accepted reply with a non-null
                        // body is round-tripped through Gson into a typed list. A null or empty
                        // list shows the no-details state.
                        if (checkResponse(response, view)) {
                            SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>> baseRes =
                                response.body();
                            Type userRes = new UserDetailsTypeToken().getType();
                            if (baseRes != null) {
                                List<LMSAppUserDetailsResponse> list =
                                    new Gson().fromJson(new Gson().toJson(baseRes.data), userRes);
                                if (list == null || list.isEmpty()) view.showNoUserDetails(); else view.showUserDetailsList(
                                    list
                                );
                            }
                        }
                    }

                    @Override
                    public void onFailure(
                        Call<SolladorCloudBaseResponse<List<LMSAppUserDetailsResponse>>> call,
                        Throwable t
                    ) {
                        // A transport failure is logged and then shown as the empty state.
                        Log.e("onFailure", t.toString());
                        view.showNoUserDetails();
                    }

                });
        } else view.onError(1000, context.getString(R.string.err_noConnectivity));
    }
}
