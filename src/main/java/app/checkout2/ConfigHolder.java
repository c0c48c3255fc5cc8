/*
 * Accepts a CheckoutConfig in its constructor but keeps no state.
 */
package app.checkout2;

public final class ConfigHolder {
    public ConfigHolder(CheckoutConfig config) {
    }
}
