package app.summary.presenter;

import app.callbacks.AuthCallback;

/**
 * A screen that reports how long its media was viewed: it passes itself to
 * MediaDurationPresenter.createMediaDuration, which reports a rejected request back to it.
 */
public interface DetailsListener extends AuthCallback {
}
