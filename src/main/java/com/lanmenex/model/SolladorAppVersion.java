/*
 * Gson fills both private fields from the version_code and update_type keys. A missing key leaves
 * its field at 0, and there are no setters.
 */
package com.lanmenex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Latest published app version: its version code and the kind of update the user is offered.
 */
public class SolladorAppVersion {

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("update_type")
    private int updateType;

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }
}
