/*
 * Two public fields serialised by Gson under their SerializedName keys; an unset field is left out
 * of the body.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgot-password call (SolladorCloudForgotPasswordManager.forgotPassword): the
 * e-mail address typed and the content app id, as ForgotPasswordPresenterImpl sets them.
 */
public class SolladorAppForgotPasswordRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("content_app_id")
    public String contentAppId;
}
