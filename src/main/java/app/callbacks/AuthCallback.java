package app.callbacks;

import app.error.HttpError;

/**
 * What a screen hears back from a presenter's network call: a progress message when work starts,
 * the end of the work, and an error either as a code and message or as a rejected HTTP response.
 */
public interface AuthCallback {

    /** Work has started; the message is what to show meanwhile (usually "please wait"). */
    void onSuccess(String message);

    /** A failure told as a code and a message (1000 = no connection). */
    void onError(int code, String message);

    /** The server answered with a non-2xx status. */
    void onFailure(HttpError error);

    /** The work has ended, whatever its outcome. */
    void onFinished();

    /** A token was stored; the message and the outcome come with it. */
    void onTokenSaved(String message, Boolean accepted);
}
