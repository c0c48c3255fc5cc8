/*
 * Holds the fields of a notification request as a mutable Gson model. Each private field is tied
 * to a snake_case JSON key by its annotation. The getters and setters read and write the fields
 * without checks or defaults, so each field stays null until it is set or filled from JSON.
 */
package com.sollador.cloud.requestmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendNotificationRequest {
  /**
   * setUsers stores the caller's list reference directly and getUsers returns that same reference,
   * so changes made to the list afterwards show up in this request.
   */
  @SerializedName("users")
  private List<String> users;
  @SerializedName("body")
  private String body;
  @SerializedName("title")
  private String title;
  @SerializedName("content_app_id")
  private String contentAppId;
  @SerializedName("notification")
  private String notification;
  /**
   * This is a Boolean wrapper, so it can be true, false or null when never set. Unboxing getSave()
   * into a primitive boolean while it is null throws a NullPointerException.
   */
  @SerializedName("save")
  private Boolean save;
  @SerializedName("exam_name")
  private String examName;
  @SerializedName("notification_id")
  private String notificationId;

  public String getBody() {
    return body;
  }

  public String getContentAppId() {
    return contentAppId;
  }

  public String getExamName() {
    return examName;
  }

  public String getNotification() {
    return notification;
  }

  public String getNotificationId() {
    return notificationId;
  }

  public Boolean getSave() {
    return save;
  }

  public String getTitle() {
    return title;
  }

  public List<String> getUsers() {
    return users;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setContentAppId(String contentAppId) {
    this.contentAppId = contentAppId;
  }

  public void setExamName(String examName) {
    this.examName = examName;
  }

  public void setNotification(String notification) {
    this.notification = notification;
  }

  public void setNotificationId(String notificationId) {
    this.notificationId = notificationId;
  }

  public void setSave(Boolean save) {
    this.save = save;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUsers(List<String> users) {
    this.users = users;
  }
}
