/*
 * Pairs an activity id with a file value for Gson under the keys activity_id and file. Both fields
 * are public, so the getters and setters are not the only way to reach them.
 */
package com.sollador.cloud.requestmodel.assignedtask;

import com.google.gson.annotations.SerializedName;

public class SolladorAppAssignedTaskMediaRequest {
  @SerializedName("activity_id")
  public String activity_id;

  public String getActivity_id() {
    return activity_id;
  }

  public String getFile() {
    return file;
  }

  public void setActivity_id(String activity_id) {
    this.activity_id = activity_id;
  }

  public void setFile(String file) {
    this.file = file;
  }

  @SerializedName("file")
  public String file;
}
