/*
 * Logs under the "activeuser" tag whether the active-user post failed or returned. Retrofit
 * reports error status codes through onResponse, so those log "success" too.
 */
package app.report;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActiveUserCallback
  implements Callback<SolladorCloudBaseResponse<?>> {

  @Override public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
    AppLog.log("activeuser", "failed");
  }

  @Override public void onResponse(Call<SolladorCloudBaseResponse<?>> call,
    Response<SolladorCloudBaseResponse<?>> response) {
    AppLog.log("activeuser", "success");
  }
}
