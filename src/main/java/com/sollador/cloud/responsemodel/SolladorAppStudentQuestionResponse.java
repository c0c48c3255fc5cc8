package com.sollador.cloud.responsemodel;

/**
 * One entry of the student-question-post reply (MediaUploadManger.postId). No caller in the tree
 * reads any of its values yet, so it declares none.
 */
public class SolladorAppStudentQuestionResponse {
}
