/*
 * Loads one page of chat messages with a teacher and renders it straight into the MessagesFragment
 * passed in as the view. The request carries the session's access token; on an accepted response
 * the page's items are converted to ContentItem, sorted, and either appended to the fragment's
 * list (page above 1) or used to rebuild the list, adapter and scroll listener (page 1 or below).
 * Rejected responses and failed calls show a fixed toast and stop the swipe spinner. The view must
 * be a MessagesFragment, since every path casts it to one.
 */
package chat;

import android.content.Context;
import android.view.View;

import com.sollador.cloud.SolladorCloudBaseResponse;
import com.sollador.cloud.SolladorCloudClient;
import com.sollador.enterprise.presenter.message.SolladorCloudMessagesManager;
import com.lanmenex.model.SolladorError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.prefs2.DialogUtils;
import app.model.data.ContentItem;
import app.presenter.UserSession;
import app.ui.adapter.ChatAdapter;
import app.ui.course.BaseFragment;
import app.messages.ui.MessageKeyComparator;
import app.messages.ui.MessagesFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatPresenter extends UserSession implements ChatView {

    public ChatPresenter(Context context) {
        super(context);
    }

    /**
     * pageIndex is sent as the page to load; the page shown comes from the response info, or is
     * pageIndex when the info has none.
     */
    public void loadChatMessages(final String teacherId, final ChatMessagesView chatView, final int pageIndex) {
        // When isNetworkAvailable returns false, no request is made and showPleaseWait is not
        // called.
        if (isNetworkAvailable(chatView)) {
            final String token = getAccessToken();
            final String contentAppId = getContentAppId();
            final String studentId = getUserId();

            final Call<SolladorCloudBaseResponse<List<ContentItem>>> call = SolladorCloudClient.getClient(token)
                    .create(SolladorCloudMessagesManager.class)
                    .getChatMessages(teacherId, pageIndex);
            // enqueue returns at once, so showPleaseWait at the end runs before any response
            // arrives.
            call.enqueue(new Callback<SolladorCloudBaseResponse<List<ContentItem>>>() {
                @Override
                public void onResponse(Call<SolladorCloudBaseResponse<List<ContentItem>>> call, Response<SolladorCloudBaseResponse<List<ContentItem>>> response) {
                    ((BaseFragment) chatView).onFinished();
                    if (checkResponse(response, chatView)) {
                        final SolladorCloudBaseResponse<List<ContentItem>> mMessages = response.body();
                        final Type type = new TypeToken<ArrayList<ContentItem>>() {
                        }.getType();
                        // Missing paging info defaults to one total page and to the requested
                        // page, e.g. asking for page 3 with no info gives currentPage 3 and
                        // totalPages 1.
                        final int totalPages = mMessages.info == null || mMessages.info.getPageCount() == null ? 1 : mMessages.info.getPageCount();
                        final int currentPage = mMessages.info == null || mMessages.info.getCurrentPage() == null ? pageIndex : mMessages.info.getCurrentPage();
                        // The data is round-tripped through JSON so Gson rebuilds it as an
                        // ArrayList of ContentItem, whatever concrete type the response parser
                        // produced.
                        final List list = (List) new Gson()
                                .fromJson(new Gson().toJson(mMessages.data), type);
                        if (list != null) {
                            // Collections.sort is stable, so this case-insensitive name order only
                            // survives among items that MessageKeyComparator later ranks equal.
                            Collections.sort(list, new Comparator() {
                                @Override
                                public int compare(final Object lhs, final Object rhs) {
                                    final ContentItem c1 = (ContentItem) lhs;
                                    final ContentItem c2 = (ContentItem) rhs;
                                    return c1.name.compareToIgnoreCase(c2.name);
                                }
                            });
                        }

                        final MessagesFragment fragment = (MessagesFragment) chatView;
                        final MessageKeyComparator comparator = MessageKeyComparator.INSTANCE;
                        // The paging values are written to the fragment before its list is
                        // changed.
                        fragment.totalPages = totalPages;
                        fragment.currentPage = currentPage;
                        // later pages are appended, the first page sets up the list
                        if (currentPage > 1) {
                            // The new page is appended and the whole list resorted, so page 2
                            // items interleave with page 1 by message key instead of sitting at
                            // the end.
                            if (list != null) fragment.messages.addAll(list);
                            Collections.sort(fragment.messages, comparator);
                            final ChatAdapter chatAdapter = fragment.messagesAdapter;
                            // The adapter is null only if no first page was ever rendered; the
                            // data is then kept in the fragment alone.
                            if (chatAdapter != null) {
                                chatAdapter.messages = fragment.messages;
                                chatAdapter.notifyDataSetChanged();
                            }
                        } else {
                            fragment.messages = new ArrayList<>();
                            // The new list is replaced when the response has data, so fragment.messages
                            // ends up as the response list itself.
                            if (list != null) {
                                fragment.messages = list;
                            }
                            Collections.sort(fragment.messages, comparator);
                            // Each first page gets a fresh adapter, so a refresh drops the old
                            // one.
                            fragment.messagesAdapter = new ChatAdapter(fragment.requireContext());
                            fragment.messagesList.setLayoutManager(fragment.layoutManager);
                            final ChatAdapter chatAdapter = fragment.messagesAdapter;
                            chatAdapter.messages = fragment.messages;
                            chatAdapter.notifyDataSetChanged();
                            fragment.messagesList.setAdapter(fragment.messagesAdapter);
                            fragment.messagesList.setLayoutAnimation(fragment.layoutAnimation);
                            // Removing before adding keeps the scroll listener registered once,
                            // even when page 1 is loaded again.
                            fragment.messagesList.removeOnScrollListener(fragment.scrollListener);
                            fragment.messagesList.addOnScrollListener(fragment.scrollListener);
                        }
                        // Both branches end by showing the list, updating the empty state and
                        // stopping the swipe spinner.
                        fragment.messagesList.setVisibility(View.VISIBLE);
                        fragment.updateEmptyState();
                        fragment.swipeRefresh.setRefreshing(false);
                        ((BaseFragment) chatView).onFinished();
                    } else {
                        // Every rejected response shows the same fixed message, whatever the
                        // server sent.
                        final SolladorError solladorError = new SolladorError();
                        solladorError.setErrorMessage("Something went wrong..!");
                        ((MessagesFragment) chatView).onFinished();
                        ((MessagesFragment) chatView).swipeRefresh.setRefreshing(false);
                        DialogUtils.showToast(((MessagesFragment) chatView).requireContext(), solladorError.getErrorMessage());
                    }
                }

                @Override
                public void onFailure(Call<SolladorCloudBaseResponse<List<ContentItem>>> call, Throwable t) {
                    // A call with no response is shown like a rejected one: onFinished, spinner
                    // off, fixed toast.
                    final SolladorError solladorError = new SolladorError();
                    solladorError.setErrorMessage("Something went wrong..!");
                    ((MessagesFragment) chatView).onFinished();
                    ((MessagesFragment) chatView).swipeRefresh.setRefreshing(false);
                    DialogUtils.showToast(((MessagesFragment) chatView).requireContext(), solladorError.getErrorMessage());
                }
            });
            ((MessagesFragment) chatView).showPleaseWait();
        }
    }
}
