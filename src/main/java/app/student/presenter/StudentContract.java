/*
 * Contract between StudentPresenter and the screens it serves. Each presenter method takes the
 * view that will receive its results, and every view interface extends AuthCallback, which
 * supplies the onFinished call the presenter makes when most requests end. One view type serves
 * two calls.
 */
package app.student.presenter;

import com.sollador.cloud.requestmodel.SolladorAppFeedbackRequest;
import com.sollador.cloud.responsemodel.SolladorAppFeedbackResponce;
import com.sollador.cloud.responsemodel.UserActiveStatusResponse;
import com.sollador.cloud.responsemodel.subscription.SolladorSubscriptionDetailsNew;
import com.lanmenex.model.SolladorStudentDetails;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import java.util.List;

public interface StudentContract  extends SessionStore<Object> {

    interface StudentListView extends AuthCallback {
        void showStudentDetails(List<SolladorStudentDetails> studentDetailsList);

        void showEmptyState(String msg);
    }

    void loadStudentDetails(StudentListView studentView);

    /**
     * loadUserActiveStatus uses only showActiveUsers and showErrorMessage, while loadSubscriptions
     * uses only showSubscriptionList and showEmptyMessage.
     */
    interface UserStatusView extends AuthCallback {
        void showSubscriptionList(List<SolladorSubscriptionDetailsNew> bsNew);

        void showErrorMessage(String msg);

        void showActiveUsers(List<UserActiveStatusResponse> res);

        void showEmptyMessage(String s);
    }

    interface FeedbackView extends AuthCallback {
        void showFeedbackList(List<? extends SolladorAppFeedbackResponce> res);

        void showFeedbackError(String s);
    }

    void sendFeedback(FeedbackView feedBack, SolladorAppFeedbackRequest requestFeddBack);

    void loadUserActiveStatus(UserStatusView subScription);

    void loadSubscriptions(UserStatusView mView);
}
