package com.sollador.cloud.responsemodel;

/**
 * One entry of the createFeedback reply. No caller in the tree reads any field of it, so it
 * carries none.
 */
public class SolladorAppFeedbackResponce {
}
