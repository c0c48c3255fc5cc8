/*
 * Retrofit callback for the billing active-user report that only logs under the "activeuser" tag:
 * "success" on any HTTP response, including error statuses, and "failed" on a transport failure.
 */
package app.briradex;

import app.prefs2.AppLog;

import com.sollador.cloud.SolladorCloudBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class  ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
        AppLog.log("activeuser", "failed");
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<?>> call, Response<SolladorCloudBaseResponse<?>> response) {
        AppLog.log("activeuser", "success");
    }
}
