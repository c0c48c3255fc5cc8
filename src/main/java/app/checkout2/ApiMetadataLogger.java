/*
 * Response callback for metadata API calls, building a message from the response body.
 */
package app.checkout2;

public final class ApiMetadataLogger implements ResponseCallback {
    @Override
    public final void onResponse(ApiResponse response) {
        new StringBuilder("API Metadata: ").append(response.body);
    }
}
