/*
 * Logs under the tag activeuser whether a call returning a SolladorCloudBaseResponse failed or got
 * a response; neither the body nor the error is inspected.
 */
package app.exam.quiz;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for active users
 */
public final class ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse<?>> call, Throwable t) {

        AppLog.log("activeuser", "failed");
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse<?>> call, Response<SolladorCloudBaseResponse<?>> response) {

        // Retrofit calls this for error status codes too.
        AppLog.log("activeuser", "success");
    }
}
