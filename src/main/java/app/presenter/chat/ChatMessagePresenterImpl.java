/*
 * Fetches the thread with one teacher and posts new messages through the messages service, feeding
 * a shared ChatPanel and the view. A fetch stores the list in the panel, then shows the empty
 * state, installs an adapter on the first data, or notifies the adapter already there. A send that
 * the server marks "success" starts a fresh fetch. Every callback reads the view field, not the
 * view passed in, so once detachView clears it each late reply returns early.
 */
package app.presenter.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmenex.model.SolladorChatMessage;
import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.enterprise.presenter.message.SolladorCloudMessagesManager;

import app.model.data.ContentItem;
import app.model.data.ReceiptRecord;
import app.presenter.UserSession;
import app.ui.adapter.ChatPanel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat presenter on the messages endpoints: the thread with a teacher fills the chat panel, whose
 * adapter the view shows; a sent message reloads the thread. Replies after detachView are dropped.
 */
public final class ChatMessagePresenterImpl extends UserSession<Object> implements ChatMessagePresenter {
    /**
     * Not final: detachView sets it to null, and each callback checks it when the reply arrives.
     */
    private ChatMessageView view;
    private final ChatPanel chatPanel;

    public ChatMessagePresenterImpl(Context context, ChatMessageView view, ChatPanel chatPanel) {
        super(context);
        this.view = view;
        this.chatPanel = chatPanel;
    }

    @Override
    public void loadMessages(String teacherId) {
        refreshMessages(teacherId, view);
    }

    @Override
    public void refreshMessages(String teacherId, ChatMessageView target) {
        // The target is used only for this guard; the reply goes to the view field.
        if (target == null || !isNetworkAvailable(target)) {
            return;
        }
        SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudMessagesManager.class)
                .getChatMessages(teacherId, 1)
                .enqueue(new Callback<SolladorCloudBaseResponse<List<ContentItem>>>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse<List<ContentItem>>> call, Response<SolladorCloudBaseResponse<List<ContentItem>>> response) {
                        if (view == null) {
                            return;
                        }
                        // A rejected answer ends in showError and leaves the panel's previous
                        // messages in place.
                        if (!checkResponse(response, view)) {
                            view.showError();
                            return;
                        }
                        // Writing the data back to JSON and parsing it again turns the generic
                        // ContentItem list into typed SolladorChatMessage objects.
                        Gson gson = new Gson();
                        List<SolladorChatMessage> messages = gson.fromJson(gson.toJson(response.body().data),
                                new TypeToken<List<SolladorChatMessage>>() { }.getType());
                        // Stored before the branch, so the panel holds the newest list even when
                        // it is null or empty.
                        chatPanel.messages = messages;
                        if (messages == null || messages.isEmpty()) {
                            view.showEmptyState();
                        } else if (view.isAdapterMissing()) {
                            // The adapter is built only when the view reports none, and only from
                            // this panel instance; later loads reuse it through notifyDataChanged.
                            chatPanel.chatAdapter = chatPanel.new ChatAdapter();
                            view.setMessageAdapter(chatPanel.chatAdapter);
                        } else {
                            view.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse<List<ContentItem>>> call, Throwable t) {
                        if (view != null) {
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void sendMessage(String text, String teacherId, ChatMessageView target) {
        if (!isNetworkAvailable(target)) {
            return;
        }
        ReceiptRecord message = new ReceiptRecord();
        message.name = text;
        message.receiptUserId = teacherId;
        SolladorCloudClient.getClient(getAccessToken()).create(SolladorCloudMessagesManager.class)
                .postMessage(message)
                .enqueue(new Callback<SolladorCloudBaseResponse>() {
                    @Override
                    public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response) {
                        if (view == null) {
                            return;
                        }
                        // Both checkResponse and an info status of "success" are needed, and the
                        // constant comes first so a null status is just a mismatch.
                        if (checkResponse(response, view) && "success".equals(response.body().info.getStatus())) {
                            // After a successful send the whole thread is fetched again rather
                            // than the text being added locally.
                            refreshMessages(teacherId, view);
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t) {
                        if (view != null) {
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Only the reference is cleared: queued requests still complete, but their callbacks
        // return early.
        view = null;
    }
}
