// Stand-in for the payment gateway SDK's checkout internals (not served by any registry): only
// what app/checkout2 uses; nothing in the app starts the checkout2 classes.
package app.checkout2;

import java.util.List;
import java.util.Map;

/** An API response: status, headers and body text. */
public class ApiResponse {
    public int statusCode;
    public Map<String, List<String>> headers;
    public String body;
}
