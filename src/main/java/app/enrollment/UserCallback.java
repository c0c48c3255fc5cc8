/*
 * Callback for the class-subscription request. It clears the busy state and shows the returned
 * user or an error object. The data field is converted by a Gson round-trip into a single
 * UserResponse. A null result becomes a SolladorError carrying the generic message, and a
 * transport failure becomes one carrying the exception's message.
 */
package app.enrollment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.student.UserResponse;
import com.sollador.solartech.R;
import com.lanmenex.model.SolladorError;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserCallback implements Callback<SolladorCloudBaseResponse<UserResponse>> {
	public final EnrollmentView view;
	public final EnrollmentPresenterImpl presenter;

	@Override
	public void onResponse(
		Call<SolladorCloudBaseResponse<UserResponse>> call,
		Response<SolladorCloudBaseResponse<UserResponse>> response
	) {
		if (view != null) view.onFinished();
		// When checkResponse returns false, this callback shows nothing further.
		if (presenter.checkResponse(response, view)) {

			SolladorCloudBaseResponse<UserResponse> res = response.body();
			Type type = new UserTypeToken().getType();

			UserResponse rr = new Gson().fromJson(new Gson().toJson(res.data), type);

			if (rr != null) {
				rr.getUserId();
				if (view != null) view.showUserDetails(rr);
			} else {
				SolladorError error = new SolladorError();
				error.setErrorMessage(presenter.getResourceString(R.string.msg_something_wrong));
				if (view != null) view.showUserError(error);
			}
		}
	}

	@Override
	public void onFailure(Call<SolladorCloudBaseResponse<UserResponse>> call, Throwable t) {
		if (view != null) view.onFinished();

		String msg = t.getMessage();
		SolladorError error = new SolladorError();
		// Throwable.getMessage can return null, so the error message may be null.
		error.setErrorMessage(msg);
		if (view != null) view.showUserError(error);
	}

	public UserCallback(EnrollmentView view, EnrollmentPresenterImpl presenter){
		this.view = view;
		this.presenter = presenter;
	}
}
