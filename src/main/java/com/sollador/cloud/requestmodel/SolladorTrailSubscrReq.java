package com.sollador.cloud.requestmodel;

import com.sollador.cloud.SolladorCloudBaseRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Adds only these two tagged fields on top of what SolladorCloudBaseRequest carries.
 */
public class SolladorTrailSubscrReq extends SolladorCloudBaseRequest {
  @SerializedName("content_app_id")
  private String contentAppId;
  @SerializedName("os_type")
  private String osType;

  /**
   * Both values are stored without checks; null is accepted.
   */
  public SolladorTrailSubscrReq(String contentAppId, String osType) {
    this.contentAppId = contentAppId;
    this.osType = osType;
  }

}
