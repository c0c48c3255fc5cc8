package com.sollador.cloud.requestmodel;

/**
 * JSON body of the avatar upload call (MediaUploadManger.uploadAvatar). No caller in the tree
 * builds one yet, so it declares no values.
 */
public class SolladorAvatarUploadRequest {
}
