/*
 * Callback for the package-plan request. It clears the busy state and shows either the plan list
 * or the no_plan message. A rejected reply, an empty list and a transport failure all show that
 * same message. A null body returns without showing anything.
 */
package app.enrollment;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.challengeapp.PackagePlansResponse;
import com.sollador.solartech.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PackagePlansCallback implements Callback {
	public final EnrollmentView view;
	public final EnrollmentPresenterImpl presenter;

	@Override
	public void onResponse(Call call, Response response) {
		if (view != null) view.onFinished();

		if (presenter.checkResponse(response, view)) {

			SolladorCloudBaseResponse res = (SolladorCloudBaseResponse) response.body();
			Type type = new PackagePlansTypeToken().getType();

			if (res == null) return;

			// Gson round-trip through PackagePlansTypeToken. Its ArrayList type matches the
			// ArrayList that showPackagePlans requires.
			ArrayList<PackagePlansResponse> list = new Gson().fromJson(new Gson().toJson(res.data), type);

			if (!(list == null || list.isEmpty())) {
				if (view == null) return;
				view.showPackagePlans(list);
			} else if (view == null) return;
			else view.showNoPlans(presenter.getResourceString(R.string.no_plan));

		} else if (view == null) return;
		else view.showNoPlans(presenter.getResourceString(R.string.no_plan));
	}

	@Override
	public void onFailure(Call call, Throwable t) {
		if (view != null) view.onFinished();
		t.printStackTrace();
		if (view != null) view.showNoPlans(presenter.getResourceString(R.string.no_plan));
	}

	public PackagePlansCallback(EnrollmentView view, EnrollmentPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}
}
