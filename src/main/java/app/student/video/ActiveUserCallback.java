/*
 * Logs the outcome of the active-user report under the tag activeuser: success for any HTTP
 * response, whatever its status, and failed when the call itself fails.
 */
package app.student.video;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {
    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<?>> call, Response<SolladorCloudBaseResponse<?>> response) {
        AppLog.log("activeuser", "success");
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
        AppLog.log("activeuser", "failed");
    }
}
