/*
 * Retrofit callback for the active-user request that StudentPresenter.sendActiveUser sends and
 * does not wait on. It never reads the response body and only writes a log line.
 */
package app.student.presenter;

import com.sollador.cloud.SolladorCloudBaseResponse;

import app.prefs2.AppLog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActiveUserCallback implements Callback<SolladorCloudBaseResponse<?>> {

    /**
     * Retrofit calls this for every HTTP reply, so an error status is also logged as success.
     */
    @Override
    public void onResponse(@NotNull Call<SolladorCloudBaseResponse<?>> call, @NotNull Response<SolladorCloudBaseResponse<?>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        AppLog.log("activeuser", "success");
    }

    /**
     * Reached only when the request fails in transport or conversion; the Throwable itself is not
     * logged.
     */
    @Override
    public void onFailure(@NotNull Call<SolladorCloudBaseResponse<?>> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        AppLog.log("activeuser", "failed");
    }
}
