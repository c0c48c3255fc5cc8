/*
 * Callback interface reporting an outcome as an Integer status together with a message.
 */
package app.prefs2;

public interface ResultListener {
    void onResult(Integer status, String msg);
}
