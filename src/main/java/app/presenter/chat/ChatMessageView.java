/*
 * The screen contract used by ChatMessagePresenterImpl, which asks isAdapterMissing before
 * installing an adapter once and uses notifyDataChanged for later loads.
 */
package app.presenter.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AuthCallback;

/**
 * The chat screen as its presenter drives it: the message list's adapter, its refresh and scroll,
 * and the empty and error states.
 */
public interface ChatMessageView extends AuthCallback {

    boolean isAdapterMissing();

    void setMessageAdapter(RecyclerView.Adapter<?> adapter);

    void notifyDataChanged();

    void scrollToBottom();

    void showEmptyState();

    void showError();
}
