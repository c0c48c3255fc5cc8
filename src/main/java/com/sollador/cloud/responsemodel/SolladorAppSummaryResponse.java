/*
 * Gson fills the public id from its JSON key, and callers read it directly.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

/** The progress record created or updated by a summary/notes/favourite submission. */
public class SolladorAppSummaryResponse {
    @SerializedName("id")
    public String id;
}
