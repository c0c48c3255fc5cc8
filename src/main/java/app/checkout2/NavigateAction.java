/*
 * On success, asks the host's handler to navigate to the stored URL; failure is ignored.
 */
package app.checkout2;

public final class NavigateAction implements ResultCallback2 {
    public ActionContext host;
    public String url;

    @Override
    public final void onSuccess() {
        host.handler.navigate(url);
    }

    @Override
    public final void onFailure() {
    }

    public NavigateAction(ActionContext actionContext, String url) {
        host = actionContext;
        this.url = url;
    }
}
