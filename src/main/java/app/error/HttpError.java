/*
 * Carries an HTTP status and message in the SolladorCloudError shape that callbacks receive.
 */
package app.error;

import com.sollador.cloud.error.SolladorCloudError;

/** A rejected HTTP response: its status code and message. */
public class HttpError extends SolladorCloudError {

    public HttpError(int errorCode, String errorMessage) {
        setErrorCode(errorCode);
        setErrorMessage(errorMessage);
    }
}
