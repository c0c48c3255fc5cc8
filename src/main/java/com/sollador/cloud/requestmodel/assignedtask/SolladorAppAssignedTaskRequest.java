/*
 * Holds answer text and a submission time as Strings for Gson. The annotation keeps the JSON key
 * as answer_text even though the field and its accessors are spelled answeText.
 */
package com.sollador.cloud.requestmodel.assignedtask;

import com.google.gson.annotations.SerializedName;

public class SolladorAppAssignedTaskRequest {
  @SerializedName("answer_text")
  private String answeText;
  @SerializedName("submitted_on")
  private String submittedOn;

  public String getAnsweText() {
    return answeText;
  }

  public String getSubmittedOn() {
    return submittedOn;
  }

  public void setAnsweText(String answeText) {
    this.answeText = answeText;
  }

  public void setSubmittedOn(String submittedOn) {
    this.submittedOn = submittedOn;
  }
}
