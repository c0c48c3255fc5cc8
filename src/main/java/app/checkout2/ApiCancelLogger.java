/*
 * Response callback for cancel API calls, building a message from the response body.
 */
package app.checkout2;

public final class ApiCancelLogger implements ResponseCallback {
    @Override
    public final void onResponse(ApiResponse response) {
        new StringBuilder("API Cancel hit: ").append(response.body);
    }
}
