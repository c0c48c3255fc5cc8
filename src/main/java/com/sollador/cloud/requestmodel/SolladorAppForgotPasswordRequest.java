package com.sollador.cloud.requestmodel;

/**
 * Body of the forgot-password call (SolladorCloudForgotPasswordManager.forgotPassword). No caller
 * in the tree builds one yet, so it declares no values.
 */
public class SolladorAppForgotPasswordRequest {
}
