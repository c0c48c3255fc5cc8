package com.sollador.cloud.responsemodel;

/**
 * One entry of the forgot-password and forgot-username replies
 * (SolladorCloudForgotPasswordManager). No caller in the tree reads any of its values yet, so it
 * declares none.
 */
public class SolladorAppForgotPasswordResponse {
}
