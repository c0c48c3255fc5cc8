/*
 * Callback for named analytics events with their data, and for state-change flags.
 */
package app.checkout2;

public interface AnalyticsListener {

    public void onEvent(String eventName, String eventData);

    public void onStateChanged(boolean shouldUpdate);

}
