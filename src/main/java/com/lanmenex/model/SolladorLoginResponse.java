/*
 * Gson fills the public fields from the token JSON under their annotated keys, and expires_in
 * stays a string rather than a number. Only the two tokens have getters; the other fields are read
 * directly.
 */
package com.lanmenex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token response of the login calls, also kept as the single row of the SolladorLoginResponse
 * table (see app.dao.LoginResponseDaoImpl, which binds the public fields directly).
 */
public class SolladorLoginResponse {

    /** Row id of the stored response; not part of the JSON. */
    public int id;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public String expireIn;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("scope")
    public String scope;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("first_name")
    public String firstName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
