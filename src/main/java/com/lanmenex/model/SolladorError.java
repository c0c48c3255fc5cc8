package com.lanmenex.model;

import com.sollador.cloud.error.SolladorCloudError;

/** An error shown to the user: the code and message of SolladorCloudError. */
public class SolladorError extends SolladorCloudError {
}
