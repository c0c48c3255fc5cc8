// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

/** The payment callback that a shown alert waits to answer. */
public enum CallbackHolder {
    INSTANCE;

    public PaymentCallback callback;

    public void clear() {
        callback = null;
    }
}
