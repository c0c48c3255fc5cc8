// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

/** The analytics events that app/checkout2 sends, by their event names. */
public enum AnalyticsEvent {
    ERROR_LOGGED("error logged"),
    ALERT_PAYMENT_CONTINUE("alert payment continue"),
    ALERT_PAYMENT_CANCELLED("alert payment cancelled");

    public final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
}
