/*
 * Eleven public string fields, written by Gson under their snake_case keys. client_secret and
 * client_id travel in the body alongside the user name and password. Nothing here checks which
 * combination of fields a login has filled.
 */
package com.sollador.cloud.requestmodel.user;

import com.google.gson.annotations.SerializedName;

/**
 * Login body for the user, org and class logins. Fields are public; callers fill only the ones
 * their login needs, and null fields are left out of the JSON.
 */
public class SolladorAppUserLoginRequest {

    @SerializedName("username")
    public String userName;

    @SerializedName("password")
    public String password;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("type")
    public String type;

    @SerializedName("client_secret")
    public String clientSecret;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("content_app_id")
    public String contentAppId;

    @SerializedName("org_id")
    public String orgId;

    @SerializedName("class_type")
    public String classType;

    @SerializedName("package_category")
    public String packageCategory;
}
