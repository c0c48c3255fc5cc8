/*
 * Callback interface with a single no-argument onFinish notification.
 */
package app.prefs2;

public interface FinishListener {
    void onFinish();
}
