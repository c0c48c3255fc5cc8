/*
 * Gson sets token from the "token" key; with no setter it keeps the parsed value, which is null
 * when the key is absent.
 */
package com.sollador.cloud.responsemodel.liveclass;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the live class join reply (SolladorCloudStudentsManager.postjoinLiveClass): the
 * token that the join address carries.
 */
public class LiveClassJoinResp {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
