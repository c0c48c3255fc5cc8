/*
 * Callback for a division migration request. It clears the view's busy state and reports either
 * success or the presenter's generic error string. Any status outside 2xx and any transport
 * failure look the same to the user, and the body is never read.
 */
package app.enrollment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.solartech.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @see EnrollmentPresenterImpl
 */
public final class DivisionMigrateCallback implements Callback<SolladorCloudBaseResponse<?>> {
	public final EnrollmentView view;
	public final EnrollmentPresenterImpl presenter;

	public DivisionMigrateCallback(EnrollmentView view, EnrollmentPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
		// Each view call is null-guarded, so a missing view only skips UI updates. The presenter
		// is still needed for the resource string.
		if (view != null) view.onFinished();
		t.printStackTrace();
		String value = presenter.getResourceString(R.string.msg_something_wrong);
		if (view != null) view.showError(value);
	}

	@Override
	public void onResponse(
		Call<SolladorCloudBaseResponse<?>> call,
		Response<SolladorCloudBaseResponse<?>> response
	) {
		if (view != null) view.onFinished();
		if (response.isSuccessful()) {
			if (view != null) view.showMigrationSuccess();
		} else {
			String value = presenter.getResourceString(R.string.msg_something_wrong);
			if (view != null) view.showError(value);
		}
	}
}
