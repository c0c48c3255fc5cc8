/*
 * Handles the reply to an app registration request. On a passing response whose data list starts
 * with a registration entry, it stores that entry's id under "login_app_id" in the session
 * preferences. It then retries login or registration through the view, cast to
 * LoginFailureListener. A transport failure is logged under the presenter's log tag and sent to
 * the view's onError with code 0. Responses that fail the check or lack that data end here without
 * further action.
 */
package registration;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.requestmodel.SolladorAppRegistrationRequest;
import com.sollador.cloud.responsemodel.SolladorAppRegistrationResponse;

import app.login.LoginFailureListener;
import app.session.SessionSettingsImpl;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationCallback implements Callback<SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>>> {
   public final RegistrationPresenter presenter;
   public final RegistrationContract.RegistrationView view;
   public final SolladorAppRegistrationRequest request;

   @Override
   public void onFailure(Call<SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>>> call, Throwable error) {
      Log.e(this.presenter.logTag, error.toString());
      // On failure it logs and passes the error to the view, which for a LoginFailureListener
      // shows the login-failed message.
      this.view.onError(0, error.toString());
   }

   @Override
   public void onResponse(Call<SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>>> call,
         Response<SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>>> response) {
      if (this.presenter.checkResponse(response, this.view)) {
         SolladorCloudBaseResponse<ArrayList<SolladorAppRegistrationResponse>> body = response.body();
         if (body != null) {
            Object data = body.data;
            // get(0) on an empty list throws IndexOutOfBoundsException, so an empty data list ends
            // the callback with an exception.
            if (data instanceof ArrayList && ((ArrayList)data).get(0) instanceof SolladorAppRegistrationResponse) {
               String id = ((SolladorAppRegistrationResponse)((ArrayList)body.data).get(0)).id;
               (new SessionSettingsImpl(this.presenter.context)).prefs.put("login_app_id", id);
               RegistrationContract.RegistrationView registrationView = this.view;
               if (registrationView != null) {
                  // The cast requires the view to be a LoginFailureListener; the retry reuses that
                  // listener's presenter, login model and view.
                  LoginFailureListener listener = (LoginFailureListener)registrationView;
                  listener.presenter.loginOrRegister(listener.loginModel, listener.view);
               }
            }
         }
      }

   }

   public RegistrationCallback(RegistrationPresenter presenter, RegistrationContract.RegistrationView view, SolladorAppRegistrationRequest request) {
      this.presenter = presenter;
      this.view = view;
      this.request = request;
   }
}
