package app.notification;

import com.sollador.cloud.responsemodel.SolladorAppStudentNotificationResponse;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import java.util.List;

/**
 * <p>
 * This is the <i>Notification</i> contract.
 * </p>
 * The implementers are
 * <ul>
 * <li>{@link NotificationPresenter}</li>
 * </ul>
 */
public interface NotificationContract extends SessionStore<Object> {

    // View contract
    interface NotificationView extends AuthCallback {
        /**
         * Called only with a non-empty list; an empty or null result goes to showMessage instead.
         */
        void showNotifications(List<SolladorAppStudentNotificationResponse> list);

        /**
         * Receives an empty string when the server returns no notifications.
         */
        void showMessage(String msg);
    }

    // Presenter contract
    void fetchNotifications(NotificationView view);
}
