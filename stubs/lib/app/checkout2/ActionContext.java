// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

/** What a script callback acts on: the checkout screen, the controller and the last fetched text. */
public class ActionContext {
    public CheckoutScreen checkoutScreen;
    public CheckoutController handler;
    public String result;
}
