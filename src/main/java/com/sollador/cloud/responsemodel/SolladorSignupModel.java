package com.sollador.cloud.responsemodel;

import g.f.c.z.b;

/**
 * Signup result. The field is named id but is read from JSON key "student_id".
 */
public class SolladorSignupModel {
    @b("student_id")
    public String id;
}
