package com.sollador.cloud.requestmodel.assignedtask;

import g.f.c.z.b;

/**
 * Fields are public and also have accessors; file is declared at the bottom, after the methods
 * that use it.
 */
public class SolladorAppAssignedTaskMediaRequest {
  @b("activity_id")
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

  @b("file")
  public String file;
}
