/*
 * Two checkout kinds: a payment or an order.
 */
package app.checkout2;

public enum CheckoutType {
    PAYMENT,
    ORDER
}
