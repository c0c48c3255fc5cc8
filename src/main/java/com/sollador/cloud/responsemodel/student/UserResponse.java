/*
 * Gson model with one field set from user_id; the getter returns null when the key is absent.
 */
package com.sollador.cloud.responsemodel.student;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a class subscription: the id of the subscribed user.
 */
public class UserResponse {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
