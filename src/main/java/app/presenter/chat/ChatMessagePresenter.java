/*
 * The contract for the chat with one teacher. Callers should call detachView when the screen goes
 * away.
 */
package app.presenter.chat;

/**
 * Loads, refreshes and sends the messages between the student and one teacher.
 */
public interface ChatMessagePresenter {

    void loadMessages(String teacherId);

    void refreshMessages(String teacherId, ChatMessageView view);

    void sendMessage(String text, String teacherId, ChatMessageView view);

    void detachView();
}
