/*
 * Builds the Retrofit instances for the main and upload hosts from one package-private builder,
 * which the exam client also uses. Each call to getClient or getUploadClient makes a new
 * OkHttpClient and Retrofit. A changed token therefore only takes effect in clients built after
 * the change.
 */
package com.sollador.cloud;

import android.os.Handler;
import android.os.Looper;

import com.sollador.solartech.BuildConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the REST backend. A non-null token is sent on every call as a bearer
 * Authorization header; calls made before login pass null. Replies are delivered on the main
 * thread, as Retrofit does on a device.
 */
public final class SolladorCloudClient {

    private SolladorCloudClient() {
    }

    public static Retrofit getClient(String accessToken) {
        return build(BuildConfig.BASE_URL, accessToken);
    }

    /** For the PUT of a file to a full presigned URL (the @Url overrides the base). */
    public static Retrofit getUploadClient() {
        return build(BuildConfig.UPLOAD_BASE_URL, null);
    }

    /**
     * Retrofit requires baseUrl to end with a slash. The interceptor lambda captures the token,
     * and a null token adds no header at all.
     */
    static Retrofit build(String baseUrl, String token) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        if (token != null) {
            http.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "bearer " + token).build()));
        }
        // Callbacks are posted to a Handler on the main looper, so enqueue callbacks run on the UI
        // thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
