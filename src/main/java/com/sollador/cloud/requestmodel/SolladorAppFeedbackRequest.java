package com.sollador.cloud.requestmodel;

/**
 * Feedback body for createFeedback. No caller in the tree sets any field on it, so it carries
 * none.
 */
public class SolladorAppFeedbackRequest {
}
