/*
 * Public fields serialised by Gson under snake_case keys. osType is a primitive int, so it is
 * always sent, as 0 if never set, while null strings are left out.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/** Device registration body sent before the first org login; fields are public and set directly. */
public class SolladorAppRegistrationRequest {

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("model_info")
    public String modelInfo;

    @SerializedName("os_info")
    public String osInfo;

    @SerializedName("os_type")
    public int osType;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("content_app_id")
    public String contentAppId;

    @SerializedName("content_app_platform_id")
    public String contentAppPlatformId;

    @SerializedName("content_app_package_name")
    public String contentAppPackageName;
}
