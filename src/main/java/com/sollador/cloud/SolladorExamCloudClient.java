/*
 * Builds the exam-host Retrofit through SolladorCloudClient.build, so it gets the same header and
 * main-thread callback behaviour. A null token sends no Authorization header.
 */
package com.sollador.cloud;

import com.sollador.solartech.BuildConfig;

import retrofit2.Retrofit;

/** Retrofit for the exam host; the exam token, when there is one, goes as a bearer header. */
public final class SolladorExamCloudClient {

    private SolladorExamCloudClient() {
    }

    public static Retrofit getClient(String examToken) {
        return SolladorCloudClient.build(BuildConfig.EXAM_BASE_URL, examToken);
    }
}
