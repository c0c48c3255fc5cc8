/*
 * Callback for the active-user report that only logs under the activeuser tag. Any HTTP reply,
 * error status included, is logged as success. Only transport failures log failed.
 */
package app.notification;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @see UserSession
 * @see SolladorBillingManager
 */
public final class ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {
	@Override
	public void onResponse(
		Call<SolladorCloudBaseResponse<?>> call,
		Response<SolladorCloudBaseResponse<?>> response
	) {
		AppLog.log("activeuser", "success");
	}

	@Override
	public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
		AppLog.log("activeuser", "failed");
	}
}
