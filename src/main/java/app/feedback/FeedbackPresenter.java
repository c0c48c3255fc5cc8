/*
 * Contract for loading the current student's feedback entries, with a nested view that receives
 * either the list or an error message.
 */
package app.feedback;

import com.sollador.cloud.responsemodel.SolladorFeedbackRes;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import java.util.List;

public interface FeedbackPresenter extends SessionStore<Object> {
    void loadFeedbacks(FeedbackView view);

    interface FeedbackView extends AuthCallback {

        void showFeedbacks(List<? extends SolladorFeedbackRes> receivedRes);

        void showError(String errorMsg);
    }
}
