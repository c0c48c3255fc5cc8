/*
 * Shows a chat with the trainer whose id is stored in the session, and polls for new messages
 * every 10 seconds while the view exists. onViewCreated builds the adapter and the presenter,
 * loads messages at once and posts the first poll. ChatPollTask refreshes through the presenter
 * and reposts itself while isPolling is true. The presenter in turn calls back through the
 * ChatMessageView methods here to attach the adapter, refresh it, scroll or show the empty label.
 * The send button passes the typed text and the trainer id to the presenter.
 */
package app.ui.chatmessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.solartech.R;

import app.presenter.chat.ChatMessagePresenter;
import app.presenter.chat.ChatMessagePresenterImpl;
import app.presenter.chat.ChatMessageView;
import app.session.SessionSettingsImpl;
import app.prefs2.DialogUtils;
import app.ui.adapter.ChatPanel;
import app.ui.course.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageFragment extends BaseFragment implements ChatMessageView {
    public ChatPanel chatAdapter;
    /**
     * Runs pollTask. Pending posts are removed by onDestroyView and onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Lets ChatPollTask decide whether to repost itself after each refresh.
     */
    public boolean isPolling;
    /**
     * One shared instance, so removeCallbacks(pollTask) removes whatever poll is pending.
     */
    public final Runnable pollTask = new ChatPollTask(this);
    public ChatMessagePresenter presenter;
    public String trainerId;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Built before the presenter, which receives this same adapter.
        this.chatAdapter = new ChatPanel();
        Context context = getContext();
        ChatPanel chatPanel = this.chatAdapter;
        if (chatPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatAdapterMessage");
            throw null;
        }
        this.presenter = new ChatMessagePresenterImpl(context, this, chatPanel);
        ((RecyclerView) getCachedView(R.id.rvRecycler)).setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        ((RecyclerView) getCachedView(R.id.rvRecycler)).setItemAnimator(new DefaultItemAnimator());
        // Turn on the options menu and refresh it when the fragment is shown.
        setHasOptionsMenu(true);
        ((ImageButton) getCachedView(R.id.btnSent)).setOnClickListener(this);
        ((ImageView) getCachedView(R.id.ivScroll)).setOnClickListener(this);
        ((ImageView) getCachedView(R.id.iv_backk)).setOnClickListener(this);
        ((RecyclerView) getCachedView(R.id.rvRecycler)).addOnScrollListener(new ScrollToTopListener(this));
        applyStatusBarColor(R.color.light_maroon);
        Context context2 = getContext();
        // With no stored trainer id, nothing is loaded or polled, and only the empty label shows.
        String teacherIdRaw = new SessionSettingsImpl(context2).getTeacherIdRaw();
        this.trainerId = teacherIdRaw;
        if (teacherIdRaw != null) {
            this.isPolling = true;
            // Removing first keeps at most one poll queued if onViewCreated runs again for a new
            // view.
            this.handler.removeCallbacks(this.pollTask);
            // The first refresh comes after 10000 ms (10 s); loadMessages below fills the list
            // right away.
            this.handler.postDelayed(this.pollTask, 10000L);
            ChatMessagePresenter chatMessagePresenter = this.presenter;
            if (chatMessagePresenter != null) {
                chatMessagePresenter.loadMessages(teacherIdRaw);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            getCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerCardList, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment's container adds the view.
        View inflate = inflater.inflate(R.layout.fragment_chat_message, containerCardList, false);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMessagePresenter chatMessagePresenter = this.presenter;
        if (chatMessagePresenter != null) {
            // Detaches the presenter and stops polling. Throws instead if onViewCreated never
            // created the presenter.
            chatMessagePresenter.detachView();
            this.isPolling = false;
            this.handler.removeCallbacks(this.pollTask);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling stops with the view, not only with the fragment, and restarts only when
        // onViewCreated runs for a new view.
        this.isPolling = false;
        this.handler.removeCallbacks(this.pollTask);
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Finds a view in the fragment's root view and caches it by id.
    public View getCachedView(int viewId) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (!(rootView == null || (findViewById = rootView.findViewById(viewId)) == null)) {
                view = findViewById;
                map.put(Integer.valueOf(viewId), view);
                return view;
            }
            view = null;
        }
        return view;
    }

    @Override
    public boolean isAdapterMissing() {
        // True until setMessageAdapter attaches an adapter to the list.
        return ((RecyclerView) getCachedView(R.id.rvRecycler)).getAdapter() == null;
    }

    @Override
    public void notifyDataChanged() {
        RecyclerView.Adapter adapter = ((RecyclerView) getCachedView(R.id.rvRecycler)).getAdapter();
        Intrinsics.checkNotNull(adapter);
        // The adapter must already be set. Intrinsics.checkNotNull throws if it is still null.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToBottom() {
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.rvRecycler);
        RecyclerView.Adapter adapter = ((RecyclerView) getCachedView(R.id.rvRecycler)).getAdapter();
        Intrinsics.checkNotNull(adapter);
        // Targets the last item; with an empty adapter the target is -1.
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void showEmptyState() {
        getCachedView(R.id.tvEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        DialogUtils.showToast(getContext(), getString(R.string.error_something_went_wrong));
    }

    @Override
    public void setMessageAdapter(RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ((RecyclerView) getCachedView(R.id.rvRecycler)).setAdapter(adapter);
        // Hides the empty label once an adapter exists, then jumps to the newest message.
        getCachedView(R.id.tvEmpty).setVisibility(View.GONE);
        scrollToBottom();
    }

    @Override
    public void onClick(View view) {
        // BaseFragment's own click handling runs first for every click.
        super.onClick(view);
        boolean scrollClicked = Intrinsics.areEqual(view, (ImageView) getCachedView(R.id.ivScroll));
        if (scrollClicked) {
            scrollToBottom();
            ((ImageView) getCachedView(R.id.ivScroll)).setVisibility(View.GONE);
            return;
        }
        if (Intrinsics.areEqual(view, (ImageButton) getCachedView(R.id.btnSent))) {
            // The keyboard is hidden even when the message turns out to be empty.
            hideKeyboard();
            // Only a fully empty field is refused; whitespace such as " " passes and is sent as
            // is.
            if (TextUtils.isEmpty(((EditText) getCachedView(R.id.etSent)).getText())) {
                DialogUtils.showToast(getContext(), getString(R.string.enter_message));
                return;
            }
            String messageText = ((EditText) getCachedView(R.id.etSent)).getText().toString();
            String teacherId = this.trainerId;
            if (teacherId != null) {
                ChatMessagePresenter messagePresenter = this.presenter;
                if (messagePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                messagePresenter.sendMessage(messageText, teacherId, this);
                ((EditText) getCachedView(R.id.etSent)).setText((CharSequence) null);
                return;
            }
            // Without a trainer id, the typed text stays in the field and is not sent.
            DialogUtils.showToast(getContext(), getString(R.string.error_no_trainer));
            return;
        }
        if (Intrinsics.areEqual(view, (ImageView) getCachedView(R.id.iv_backk))) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
