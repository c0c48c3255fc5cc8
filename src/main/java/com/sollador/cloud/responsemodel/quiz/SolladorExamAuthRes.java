/*
 * Plain holder that Gson fills from five annotated keys; it has only getters, and any key missing
 * from the reply reads back as null.
 */
package com.sollador.cloud.responsemodel.quiz;

import com.google.gson.annotations.SerializedName;

/**
 * Credentials for the exam server. The quiz login builds its password and client secret from
 * contentAppId and contentAppName, so both must be present for the login to work.
 */
public class SolladorExamAuthRes {

    @SerializedName("username")
    private String username;

    /**
     * appId and clientId are separate keys from contentAppId; each getter returns its value
     * unchanged.
     */
    @SerializedName("app_id")
    private String appId;

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("content_app_name")
    private String contentAppName;

    public String getUsername() {
        return username;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getContentAppId() {
        return contentAppId;
    }

    public String getContentAppName() {
        return contentAppName;
    }
}
