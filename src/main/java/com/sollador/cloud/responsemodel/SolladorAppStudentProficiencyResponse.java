/*
 * Gson sets the public double directly, and if the key is absent it stays 0.0.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

/** A student's overall progress in a content app, as a percentage. */
public class SolladorAppStudentProficiencyResponse {
    @SerializedName("overall_progress")
    public double overallProgress;
}
