/*
 * Contract for the checkout screen. It covers opening and loading URLs, running scripts whose
 * outcome comes back through a ResultCallback2, and showing progress, pages, toasts, dialogs and
 * errors. It also covers relaying messages and form submissions to the page, and finishing or
 * resuming checkout. Two boolean queries report whether a URL can be handled and whether a name is
 * supported.
 */
package app.checkout2;

public interface CheckoutScreen {

    void openUrl(String url);

    void setTitle(String title);

    void loadUrl(String url);

    void evaluateScript(String script);

    void showProgress(int type, int progress);

    void sendEvent(String name, String data);

    void runScript(int code, ResultCallback2 callback);

    void postMessage(String data, String origin);

    void dismissLoader();

    boolean canHandle(String url);

    String getPayload();

    void resumePayment();

    void sendMessageToPage(int code, String payload);

    void submitForm(String action, String method, String content);

    void clearPending();

    void onDismiss();

    void showPage(String page);

    void showErrorMessage(String message);

    void runScriptForResult(int code, ResultCallback2 callback);

    void showLog(String message);

    boolean isSupported(String name);

    void navigateTo(String url);

    void finishCheckout();

    void showToast(String message);

    void notifyWithCode(String message, int code);

    void showDialog(String title);
}
