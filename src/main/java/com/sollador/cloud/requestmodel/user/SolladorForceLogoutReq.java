/*
 * Fields are set only by the constructor and read only by Gson, so the same instance can be sent
 * to both the device check and the force logout.
 */
package com.sollador.cloud.requestmodel.user;

import com.google.gson.annotations.SerializedName;

/** Body of the pre-login device check and of the force logout: content app id and user name. */
public class SolladorForceLogoutReq {

    @SerializedName("content_app_id")
    private String contentAppId;

    @SerializedName("username")
    private String userName;

    public SolladorForceLogoutReq(String contentAppId, String userName) {
        this.contentAppId = contentAppId;
        this.userName = userName;
    }
}
