// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

/** The checkout configuration: the merchant key and the API path. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public String merchantKey;
    public String apiPath = "/v1/";

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
