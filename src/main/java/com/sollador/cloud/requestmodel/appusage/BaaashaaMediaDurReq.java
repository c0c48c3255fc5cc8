/*
 * Collects timing and content identifiers for a media usage record as a Gson model of String
 * fields. Every field has a setter, but only contentId, screen, startTime and endTime have
 * getters. start_time and end_time are plain Strings, so neither a time format nor their order is
 * enforced here.
 */
package com.sollador.cloud.requestmodel.appusage;

import com.google.gson.annotations.SerializedName;

public class BaaashaaMediaDurReq {
  @SerializedName("start_time")
  private String startTime;
  @SerializedName("end_time")
  private String endTime;
  @SerializedName("content_type")
  private String contentType;
  @SerializedName("content_app_id")
  private String contentAppId;
  @SerializedName("class_id")
  private String classId;
  @SerializedName("media_url")
  private String mediaUrl;
  /**
   * When reading JSON, Gson fills this field from either content_id or mode, and if both keys
   * appear, the one processed last wins. Writing always uses content_id, so a request read with
   * mode is written back under content_id.
   */
  @SerializedName(value = "content_id", alternate = {"mode"})
  private String contentId;
  @SerializedName("student_id")
  private String studentId;
  @SerializedName("multi_media_type")
  private String multiMediaType;
  @SerializedName("division_id")
  private String divisionId;

  @SerializedName("multi_media_id")
  private String multiMediaId;
  /**
   * These two are declared together without an annotation, so under Gson's default naming their
   * JSON keys are syllabus and screen.
   */
  private String syllabus,screen;

  public void setClassId(String classId) {
    this.classId = classId;
  }

  public void setContentAppId(String contentAppId) {
    this.contentAppId = contentAppId;
  }

  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setDivisionId(String divisionId) {
    this.divisionId = divisionId;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setMediaUrl(String mediaUrl) {
    this.mediaUrl = mediaUrl;
  }

  public void setMultiMediaId(String multiMediaId) {
    this.multiMediaId = multiMediaId;
  }

  public void setMultiMediaType(String multiMediaType) {
    this.multiMediaType = multiMediaType;
  }

  public void setScreen(String screen) {
    this.screen = screen;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStudentId(String studentId) {
    this.studentId = studentId;
  }

  public void setSyllabus(String syllabus) {
    this.syllabus = syllabus;
  }

  public String getContentId() {
    return contentId;
  }

  public String getScreen() {
    return screen;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }
}
