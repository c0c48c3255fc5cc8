/*
 * On success, fetches the stored URL through the host's handler and stores the result in
 * host.result; failure changes nothing.
 */
package app.checkout2;

public final class FetchAction implements ResultCallback2 {
    public ActionContext host;
    public String url;

    @Override
    public final void onSuccess() {
        host.result = host.handler.fetch(url);
    }

    @Override
    public final void onFailure() {
    }

    public FetchAction(ActionContext actionContext, String url) {
        host = actionContext;
        this.url = url;
    }
}
