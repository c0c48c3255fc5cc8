/*
 * Carries a certificate id and two test scores, serialized by Gson under snake_case keys. Gson
 * also serializes any fields declared in SolladorCloudBaseRequest, so the JSON body combines those
 * with the three fields here.
 */
package com.sollador.cloud.requestmodel.certificate;

import com.sollador.cloud.SolladorCloudBaseRequest;

import com.google.gson.annotations.SerializedName;

public class SolladorAppUpdateCertificateScoreRequest extends SolladorCloudBaseRequest {

    @SerializedName("certificate_id")
    private String certificateId;

    /**
     * The scores are strings, so nothing here parses them or checks their range; whatever text the
     * caller sets is sent unchanged.
     */
    @SerializedName("test1_score")
    private String test1Score;

    @SerializedName("test2_score")
    private String test2Score;

    public String getCertificateId() {
        return certificateId;
    }

    public String getTest1Score() {
        return test1Score;
    }

    public String getTest2Score() {
        return test2Score;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setTest1Score(String test1Score) {
        this.test1Score = test1Score;
    }

    public void setTest2Score(String test2Score) {
        this.test2Score = test2Score;
    }
}
