/*
 * Plain mutable holder of an error code and message. An unset code reads as 0 and an unset message
 * as null, and nothing here ties the error to a particular reply.
 */
package com.sollador.cloud.error;

/** An error to show: a code and a message. */
public class SolladorCloudError {

    private int errorCode;

    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
