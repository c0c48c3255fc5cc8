/*
 * Gson fills the five string fields from their annotated keys and the class exposes them only
 * through getters, so the values come only from parsing a reply. Any absent key reads back as
 * null.
 */
package com.sollador.cloud.responsemodel.lmsuser;

import com.google.gson.annotations.SerializedName;

/**
 * Organisation settings loaded at start-up: the content app id, the client credentials, the API
 * key and the subscription status.
 */
public class LmsOrgDataResponse {

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("client_secret")
    private String clientSecret;

    @SerializedName("api_key")
    private String apiKey;

    /**
     * subscription is kept as the raw string; any comparison of the status is left to the caller.
     */
    @SerializedName("subscription")
    private String subscription;

    public String getContentAppId() {
        return contentAppId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSubscription() {
        return subscription;
    }
}
