/*
 * Gson reads the single JSON key into the public id field, which callers read directly.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

/** One entry of the app registration reply; its id is stored as the login app id. */
public class SolladorAppRegistrationResponse {

    @SerializedName("id")
    public String id;
}
