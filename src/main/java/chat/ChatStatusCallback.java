/*
 * Handles the status reply to a chat request made for a MessagesFragment. When checkResponse
 * accepts the response and its info status is exactly "success", the input is cleared, page 1 of
 * the conversation is reloaded through the fragment's presenter, the error view is hidden and
 * currentPage reset; any other status shows the server's message as a toast. Calls that got no
 * response toast the throwable's localized message.
 */
package chat;

import android.view.View;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.lanmenex.model.SolladorError;

import app.prefs2.DialogUtils;
import app.model.data.ReceiptRecord;
import app.ui.course.BaseFragment;
import app.messages.ui.MessagesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatStatusCallback implements Callback<SolladorCloudBaseResponse> {
    public final ChatView.ChatMessagesView view;
    public final ReceiptRecord request;
    public final ChatPresenter presenter;

    public ChatStatusCallback(ChatPresenter presenter, ChatView.ChatMessagesView view, ReceiptRecord request) {
        this.presenter = presenter;
        this.view = view;
        this.request = request;
    }

    @Override
    public void onResponse(Call<SolladorCloudBaseResponse> call, Response<SolladorCloudBaseResponse> response) {

        ((BaseFragment) view).onFinished();
        if (presenter.checkResponse(response, view)) {

            SolladorCloudBaseResponse resp = response.body();
            // The constant comes first, so a null status counts as failure instead of throwing,
            // and "Success" in another case also fails. currentPage is set to 0 after the reload
            // is enqueued, so the reload's own response sets it again.
            if ("success".equals(resp.info.getStatus())) {
                ((MessagesFragment) view).messageInput.setText(null);
                ((ChatPresenter) ((MessagesFragment) view).presenter).loadChatMessages(((MessagesFragment) view).teacherId, ((MessagesFragment) view), 1);
                ((MessagesFragment) view).errorView.setVisibility(View.GONE);
                ((MessagesFragment) view).currentPage = 0;
            } else {
                final SolladorError solladorError = new SolladorError();
                solladorError.setErrorMessage(resp.info.getMessage());
                ((MessagesFragment) view).swipeRefresh.setRefreshing(false);
                DialogUtils.showToast(((MessagesFragment) view).requireContext(), solladorError.getErrorMessage());
            }
            // onFinished runs a second time here; the call at the top also covers responses that
            // checkResponse rejects.
            if (view != null) ((BaseFragment) view).onFinished();

        }
    }

    @Override
    public void onFailure(Call<SolladorCloudBaseResponse> call, Throwable t) {
        // The throwable's localized message goes to the toast unchanged, and onFinished is not
        // called on this path.
        final SolladorError solladorError = new SolladorError();
        solladorError.setErrorMessage(t.getLocalizedMessage());
        ((MessagesFragment) view).swipeRefresh.setRefreshing(false);
        DialogUtils.showToast(((MessagesFragment) view).requireContext(), solladorError.getErrorMessage());
    }
}
