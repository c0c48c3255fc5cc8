package com.sollador.cloud.requestmodel;

/**
 * Body of the student-question-post call (MediaUploadManger.postId). No caller in the tree builds
 * one yet, so it declares no values.
 */
public class SolladorAppStudentQuestionRequest {
}
