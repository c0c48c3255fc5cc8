/*
 * Carries subscription details for one user as a Gson model whose private String fields map to
 * snake_case JSON keys. The class is final and so is every accessor, so subclassing cannot alter
 * this mapping. Getters and setters pass values through unchecked, and any field not set stays
 * null.
 */
package com.sollador.cloud.requestmodel.SolladorChallengeApp;

import com.google.gson.annotations.SerializedName;

public final class SolladorUserSubscriptionRequest {
  @SerializedName("class_id")
  private String classId;
  @SerializedName("subscription")
  private String subscription;
  /**
   * Kept as a String, so no date parsing or format check happens here. Whatever text arrives under
   * expires is stored and returned unchanged.
   */
  @SerializedName("expires")
  private String expires;
  @SerializedName("mode")
  private String mode;
  @SerializedName("plan_name")
  private String planName;
  @SerializedName("user_id")
  private String userId;
  @SerializedName("content_app_id")
  private String contentAppId;
  @SerializedName("org_id")
  private String orgId;

  public final String getClassId() {
    return classId;
  }

  public final String getContentAppId() {
    return contentAppId;
  }

  public final String getExpires() {
    return expires;
  }

  public final String getMode() {
    return mode;
  }

  public final String getOrgId() {
    return orgId;
  }

  public final String getPlanName() {
    return planName;
  }

  public final String getSubscription() {
    return subscription;
  }

  public final String getUserId() {
    return userId;
  }

  public final void setClassId(String classId) {
    this.classId = classId;
  }

  public final void setContentAppId(String contentAppId) {
    this.contentAppId = contentAppId;
  }

  public final void setExpires(String expires) {
    this.expires = expires;
  }

  public final void setMode(String mode) {
    this.mode = mode;
  }

  public final void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public final void setPlanName(String planName) {
    this.planName = planName;
  }

  public final void setSubscription(String subscription) {
    this.subscription = subscription;
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }
}
