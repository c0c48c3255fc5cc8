package chat;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

/**
 * Session store for chat, holding the view type for the messages screen.
 */
public interface ChatView extends SessionStore {

    /**
     * Callbacks of the screen that lists chat messages
     */
    interface ChatMessagesView extends AuthCallback {

    }
}
