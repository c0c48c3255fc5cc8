/*
 * Gson target that reads the "student_id" value into its public id field.
 */
package com.sollador.cloud.responsemodel;

import com.google.gson.annotations.SerializedName;

public class SolladorSignupModel {
    @SerializedName("student_id")
    public String id;
}
