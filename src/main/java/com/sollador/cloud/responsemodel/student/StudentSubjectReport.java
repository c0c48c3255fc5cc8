package com.sollador.cloud.responsemodel.student;

/**
 * One entry of the user-report list (SolladorCloudStudentsManager.getUserReport). No caller in the
 * tree reads any of its values yet, so it declares none.
 */
public class StudentSubjectReport {
}
