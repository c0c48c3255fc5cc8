/*
 * Callback for the outcome of a script run, with one method for success and one for failure.
 */
package app.checkout2;

public interface ResultCallback2 {
    void onSuccess();

    void onFailure();
}
