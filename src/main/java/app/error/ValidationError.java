/*
 * A form check outcome; any nonzero error code, once set, marks the input invalid.
 */
package app.error;

import com.sollador.cloud.error.SolladorCloudError;

/** The outcome of checking a form: no error code set means the input is valid. */
public class ValidationError extends SolladorCloudError {

    public boolean isValid() {
        return getErrorCode() == 0;
    }
}
