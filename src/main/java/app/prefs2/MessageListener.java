/*
 * Callback interface that receives one string message per call.
 */
package app.prefs2;

public interface MessageListener {
    void onMessage(String msg);
}
