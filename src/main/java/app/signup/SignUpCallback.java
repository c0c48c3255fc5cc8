/*
 * Retrofit callback that turns a sign-up response into view updates. It first calls onFinished,
 * then passes the response through the presenter's checkResponse. An accepted response has its
 * data re-parsed with RegistrationListToken; a non-empty list goes to showRegisteredUsers, and
 * otherwise the HTTP message goes to showError2. A rejected 422 response shows the e-mail-exists
 * text and a transport failure shows the sign-up-failed text, both looked up through the
 * presenter.
 */
package app.signup;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorChallengeApp.UserRegistrationResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpCallback implements Callback {
    public final SignUpView view;
    public final  SignUpPresenter presenter;
    public SignUpCallback(SignUpView view,SignUpPresenter presenter) {
        this.view = view;
        this.presenter=presenter;
    }
    @Override
    public void onResponse(Call call, Response response) {
        // The view hears that the request finished before any outcome is shown; each view call
        // here checks for null because view may be absent.
        if (view != null) view.onFinished();

        if (presenter.checkResponse(response, view)) {
            // The callback is raw, so body() must be cast before its data can be read.
            SolladorCloudBaseResponse baseResponse = (SolladorCloudBaseResponse) response.body();
            final Type listType = new RegistrationListToken().getType();
            List<UserRegistrationResponse> tempUser = new Gson().fromJson(new Gson().toJson(baseResponse.data), listType);
            // Only a non-empty list shows users, and the whole list is passed on, not just the
            // first entry.
            if (tempUser != null && !tempUser.isEmpty()) {
                UserRegistrationResponse userRegistrationResponse = tempUser.get(0);
                if (userRegistrationResponse != null) {
                    userRegistrationResponse.getStudentId();
                }
                if (view == null) {
                    return;
                }
               view.showRegisteredUsers(tempUser);
               return;
            } else
            if (view == null) {
                return;
            }
            view.showError2(response.message());
        } else if (response.code() == 422) {
            // 422: the e-mail address is already registered
            if (view == null) {
                return;
            }
            view.showError2(presenter.getResourceString(R.string.msg_email_id_exist));

        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (view != null) {
            view.onFinished();
        }
        if (view != null) {
            view.showError2(presenter.getResourceString(R.string.label_sign_up_failed));
        }
    }
}
