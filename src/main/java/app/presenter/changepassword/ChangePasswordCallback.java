/*
 * Turns the answer to the change-password request into a toast and, only when it is accepted,
 * closes the screen. The presenter lends its activity and resource strings, and the view hears
 * that the call is over before any message shows.
 */
package app.presenter.changepassword;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import app.prefs2.DialogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to POST change-password: accepted, the screen says so and closes; refused (e.g. a
 * wrong current password) or not sent, it says so and stays.
 */
public final class ChangePasswordCallback implements Callback<SolladorCloudBaseResponse> {
    public final ChangePasswordView view;
    public final ChangePasswordPresenter presenter;

    public ChangePasswordCallback(ChangePasswordView view, ChangePasswordPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response) {
        // This runs first on every HTTP answer, accepted or not, so the loader closes before the
        // toast appears.
        view.onFinished();
        if (response.isSuccessful()) {
            DialogUtils.showToast(presenter.activity, presenter.getResourceString(R.string.msg_password_changed));
            // Only a 2xx status closes the activity, and the body is never read.
            presenter.activity.finish();
        } else {
            DialogUtils.showToast(presenter.activity, presenter.getResourceString(R.string.msg_password_not_changed));
        }
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t) {
        view.onFinished();
        // A call that got no HTTP answer gets the generic message, and the screen stays open.
        DialogUtils.showToast(presenter.activity, presenter.getResourceString(R.string.msg_something_wrong));
    }
}
