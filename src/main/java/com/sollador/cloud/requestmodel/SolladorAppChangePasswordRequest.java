/*
 * Gson writes the two fields as current_password and new_password; a null field is left out of the
 * body.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

/** Change-password body: the current and the new password, set directly on the public fields. */
public class SolladorAppChangePasswordRequest {

    @SerializedName("current_password")
    public String currentPassword;

    @SerializedName("new_password")
    public String newPassword;
}
