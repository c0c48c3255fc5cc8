// Stand-in for the kbeanie multipicker library (not served by any reachable registry): a picker
// that could not start.
package com.kbeanie.multipicker.api.exceptions;

public class PickerException extends Exception {
    public PickerException(String message) {
        super(message);
    }
}
