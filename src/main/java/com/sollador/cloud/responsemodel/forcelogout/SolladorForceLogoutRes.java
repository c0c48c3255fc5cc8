/*
 * Gson fills both fields from the annotated JSON keys and the getters return them as they are; a
 * missing key leaves count at 0 and the device list null.
 */
package com.sollador.cloud.responsemodel.forcelogout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Result of the pre-login device check: how many sessions the user has and on which devices. */
public class SolladorForceLogoutRes {

    @SerializedName("count")
    private int count;

    @SerializedName("active_devices")
    private List<SolladorActiveDevice> solladorActiveDevices;

    public int getCount() {
        return count;
    }

    public List<SolladorActiveDevice> getSolladorActiveDevices() {
        return solladorActiveDevices;
    }
}
