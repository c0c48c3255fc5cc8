/*
 * Gson fills osType from its JSON key, and a device entry without that key yields null.
 */
package com.sollador.cloud.responsemodel.forcelogout;

import com.google.gson.annotations.SerializedName;

/** A device on which the user is still logged in, as listed by the pre-login device check. */
public class SolladorActiveDevice {

    @SerializedName("os_type")
    private String osType;

    public String getOsType() {
        return osType;
    }
}
