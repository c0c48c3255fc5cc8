/*
 * Retrofit callback for the class-name lookup. It clears the view's busy state, then shows the
 * decoded class list or the no-classes state, but only when the presenter's checkResponse accepts
 * the reply and the body is present.
 */
package app.enrollment;

import android.util.Log;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.responsemodel.SolladorAppGetClassName;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClassNamesCallback implements Callback {
	public final EnrollmentView view;
	public final EnrollmentPresenterImpl presenter;

	@Override
	public void onResponse(Call call, Response response) {
		view.onFinished();

		if (presenter.checkResponse(response, view)) {
			SolladorCloudBaseResponse res = (SolladorCloudBaseResponse) response.body();
			Type type = new ClassNamesTypeToken().getType();

			if (res != null) {
				// Gson round-trip: data is serialised and read back with ClassNamesTypeToken's
				// ArrayList type to give typed items. Null data reads back as a null list, which
				// is shown as no classes.
				List<SolladorAppGetClassName> list = new Gson().fromJson(new Gson().toJson(res.data), type);
				if (list == null || list.isEmpty()) {
					view.showNoClasses();
				} else {
					view.showClassNames(list);
				}
			}
		}
	}

	@Override
	public void onFailure(Call call, Throwable t) {
		Log.e("onFailure", t.toString());

		view.showNoClasses();
	}

	public ClassNamesCallback(EnrollmentView view, EnrollmentPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}
}
