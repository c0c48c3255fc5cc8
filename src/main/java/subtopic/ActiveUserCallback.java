/*
 * Logs under the "activeuser" tag whether an active-user report went through: "success" for any
 * response, even an error status, and "failed" only when the call itself fails.
 */
package subtopic;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {
   @Override
   public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {
      AppLog.log("activeuser", "failed");
   }

   @Override
   public void onResponse(Call<SolladorCloudBaseResponse<?>> call, Response<SolladorCloudBaseResponse<?>> response) {
      AppLog.log("activeuser", "success");
   }
}
