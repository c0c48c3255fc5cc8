/*
 * Logs the user out, reporting progress and outcome to a LogoutView. If the network check passes,
 * it sends a logout request that carries the stored login app id and is authorised with the
 * current access token. Retrofit's enqueue returns without waiting, and the please-wait message is
 * sent right after it. Later the view gets onFinished followed by either onLogoutSuccess or
 * onLogoutError. On a successful response, local session data is wiped by a ClearSessionTask
 * handed to TaskExecutor.
 */
package app.logout;

import android.content.Context;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.cloud.contract.user.SolladorCloudUserManager;
import com.sollador.cloud.requestmodel.user.SolladorAppUserLogOutRequest;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorError;

import app.presenter.UserSession;
import app.session.SessionSettingsImpl;
import app.threading.TaskExecutor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutPresenterImpl extends UserSession implements LogoutPresenter {

    public LogoutPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void logout(final LogoutView view) {
        if (isNetworkAvailable(view)) {
            String appId = new SessionSettingsImpl(context).getLoginAppId();
            SolladorCloudUserManager apiService = SolladorCloudClient.getClient(getAccessToken())
                    .create(SolladorCloudUserManager.class);
            SolladorAppUserLogOutRequest request = new SolladorAppUserLogOutRequest();
            request.setAppId(appId);
            Call<SolladorCloudBaseResponse> call = apiService.logout(request);
            call.enqueue(new Callback<SolladorCloudBaseResponse>() {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response) {
                    SolladorError error;
                    view.onFinished();
                    if (response.isSuccessful()) {
                        // The wipe reads this presenter's context. When the context is null the
                        // wipe is skipped, but onLogoutSuccess is still reported.
                        if (context != null) {
                            TaskExecutor.execute(new ClearSessionTask(LogoutPresenterImpl.this));
                        }
                        view.onLogoutSuccess();
                    } else {
                        // A non-2xx response is turned into the generic msg_something_wrong text;
                        // nothing from the server body reaches the view.
                        error = new SolladorError();
                        error.setErrorMessage(getResourceString(R.string.msg_something_wrong));
                        view.onLogoutError(error);
                    }
                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t) {
                    view.onFinished();
                    // Throwable.getMessage may be null, and then the error passed to the view
                    // carries a null message.
                    String errMess = t.getMessage();
                    SolladorError e = new SolladorError();
                    e.setErrorMessage(errMess);
                    view.onLogoutError(e);
                }
            });
            view.onSuccess(getResourceString(R.string.msg_pleaseWait));
        } else {
            // When offline, no request is sent and the view gets error code 1000 with the
            // no-connection message.
            view.onError(1000, getResourceString(R.string.msg_no_netconnection));
        }
    }
}
