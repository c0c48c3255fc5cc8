/*
 * Holds subscription details decoded by Gson: expiry and current date strings, a content mode, an
 * integer trail value, and pending values for Android and iOS. It is not Parcelable, and its
 * accessors store and return fields without conversion.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

public class SolladorSubscriptnDetails {
    /**
     * The annotation value matches the field name, so the JSON key stays "expires" even if the
     * field is renamed.
     */
    @SerializedName(value = "expires")
    private String expires;
    @SerializedName("current_date")
    private String currentDate;
    @SerializedName("content_mode")
    private String content_mode;
    /**
     * trail has no annotation, so Gson reads it from JSON key "trail"; as a primitive it stays 0
     * when the key is absent.
     */
    private int trail;
    @SerializedName("android_pending")
    private String androidPending;
    @SerializedName("ios_pending")
    private String iosPending;

    public String getAndroidPending() {
        return androidPending;
    }

    public String getContentMode() {
        return content_mode;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getExpires() {
        return expires;
    }

    public String getIosPending() {
        return iosPending;
    }

    public int getTrail() {
        return trail;
    }

    public void setAndroidPending(String androidPending) {
        this.androidPending = androidPending;
    }

    /**
     * Writes content_mode, the same field that getContentMode returns; the class has no setter
     * named setContentMode.
     */
    public void setContentLevel(String content_mode) {
        this.content_mode = content_mode;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setIosPending(String iosPending) {
        this.iosPending = iosPending;
    }

    public void setTrail(int trail) {
        this.trail = trail;
    }

}
