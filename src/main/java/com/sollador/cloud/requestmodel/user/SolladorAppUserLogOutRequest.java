/*
 * A single private field set by setAppId; if it is left unset, Gson sends an empty JSON object.
 */
package com.sollador.cloud.requestmodel.user;

import com.google.gson.annotations.SerializedName;

/** Logout body: the login app id of the session being ended. */
public class SolladorAppUserLogOutRequest {

    @SerializedName("app_id")
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
