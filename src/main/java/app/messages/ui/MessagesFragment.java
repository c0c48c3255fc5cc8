/*
 * Shows the chat with one other user and lets the user send a text message to them. onViewCreated
 * reads the recipient id and name from the arguments, binds the views, and asks ChatPresenter for
 * page 1 with this fragment as the view to report back to. Sending wraps the trimmed input in a
 * ReceiptRecord and posts it through the cloud messages service, and ChatStatusCallback handles
 * the reply. The messages list decides both the empty-state text and which wait indicator is
 * shown, and currentPage and totalPages gate loading of further pages from the scroll listener.
 */
package app.messages.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.cloud.SolladorCloudClient;
import com.sollador.enterprise.presenter.message.SolladorCloudMessagesManager;
import com.sollador.solartech.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.data.ContentItem;
import app.model.data.ReceiptRecord;
import app.ui.adapter.ChatAdapter;
import app.ui.course.BaseFragment;
import chat.ChatPresenter;
import chat.ChatStatusCallback;
import chat.ChatView;

import java.util.List;

public class MessagesFragment extends BaseFragment implements View.OnClickListener, ChatView.ChatMessagesView {

    /**
     * Assigned in the static block below rather than inline; the scroll listener compares
     * positions against ZERO + 1.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public RecyclerView messagesList;

    public ChatView presenter;

    public ChatAdapter messagesAdapter;
    public LayoutAnimationController layoutAnimation;
    public int layoutAnimationRes;
    public LinearLayoutManager layoutManager;
    public String teacherId;
    public String teacherName;

    /**
     * Set only when the arguments carry a "student" parcelable.
     */
    public ReceiptRecord selectedStudent;

    /**
     * Null counts as empty in both updateEmptyState and showPleaseWait.
     */
    public List<ContentItem> messages;
    /**
     * Paging state read by the scroll listener: another page is requested only while totalPages
     * exceeds currentPage.
     */
    public int currentPage, totalPages;

    public TextView errorView,teacherNameView;
    public FloatingActionButton sendButton;
    public EditText messageInput;
    public ImageView backButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present, since getArguments() is dereferenced without a check; a
        // missing key leaves the field null.
        teacherId = getArguments().getString("INTENT_SELECTED_TEACHER_ID");
        teacherName = getArguments().getString("INTENT_SELECTED_TEACHER_NAME");
        layoutAnimationRes = R.anim.layout_animation_fall_down;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), layoutAnimationRes);

        errorView = view.findViewById(R.id.tv_login_error);
        messagesList = view.findViewById(R.id.rv_list);
        messageInput = view.findViewById(R.id.et_msg);
        backButton = view.findViewById(R.id.ivBack);
        teacherNameView = view.findViewById(R.id.tvTeacher);
        swipeRefresh = view.findViewById(R.id.srl_main);
        sendButton = view.findViewById(R.id.fab_send);
        sendButton.setVisibility(View.VISIBLE);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);

        // When a student record is passed, its receiptUserId replaces the teacher id read above,
        // so loading and sending both target that user.
        if (getArguments().getParcelable("student") != null)
            selectedStudent = getArguments().getParcelable("student");

        if (null != selectedStudent) teacherId = selectedStudent.receiptUserId;

        presenter = new ChatPresenter(getActivity());
        // Orientation 1 is vertical, and the list is not reversed.
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Runs before the page-1 request, so while messages is still null or empty the no-messages
        // text is shown.
        updateEmptyState();
        ((ChatPresenter) presenter).loadChatMessages(teacherId, this,1);
        applyStatusBarColor(R.color.colorPrimary);
        teacherNameView.setText(teacherName);

    }


    @Override
    public void showPleaseWait() {
        // With messages already on screen the swipe-refresh spinner is used and the list stays
        // visible; otherwise that spinner is stopped and the base full wait indicator is shown
        // instead.
        if (messages != null && messages.size() > 0)
            swipeRefresh.setRefreshing(true);
        else {
            swipeRefresh.setRefreshing(false);
            super.showPleaseWait();
        }
    }

    // Shows the base wait indicator regardless of the loaded messages
    public void showDefaultPleaseWait() {
        super.showPleaseWait();
    }

    /**
     * Hides the error text first, then shows the no-messages text when the list is null or empty;
     * otherwise it scrolls to the last item, e.g. 20 messages scroll to position 19.
     */
    public final void updateEmptyState() {
        errorView.setVisibility(View.GONE);
        if (messages == null || messages.size() <= 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(getString(R.string.err_noMsgs));
        } else {
            if (messages.size() > 0) messagesList.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Reloads from page 1, as on first creation, rather than from the next page.
     */
    public void onEmpty() {
        ((ChatPresenter) presenter).loadChatMessages(teacherId, this,1);
    }

    /**
     * On upward or zero scroll (dy <= 0) with the first visible item at position 1, asks for
     * currentPage + 1 while pages remain; e.g. page 2 of 3 loads page 3, and page 3 of 3 loads
     * nothing.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {}

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getChildCount();
            int lastVisibleItemPosition = layoutManager.getItemCount();

            if (dy <= 0) {
                // reached the top: load the next page of older messages
                if (firstVisibleItemPosition == MessagesFragment.ZERO + 1) {
                    if (totalPages > currentPage) {
                        ((ChatPresenter) presenter).loadChatMessages(teacherId, MessagesFragment.this, currentPage + 1);
                    }

                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        // The base class sees every click before the send and back handling here.
        super.onClick(v);
        if (v.getId() == R.id.fab_send) {
            String input = messageInput.getText().toString();
            // Blank or whitespace-only input puts an error on the field and sends nothing.
            if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                messageInput.setError(getString(R.string.err_invalidMsg));
                return;
            }
            // The outgoing message reuses ReceiptRecord: name carries the trimmed text and
            // receiptUserId the recipient.
            ReceiptRecord message = new ReceiptRecord();
            message.name = input.trim();
            message.receiptUserId = teacherId;
            ChatPresenter chatPresenter = (ChatPresenter) presenter;
            // Posts only when the presenter reports a network. Without one, the tap does nothing
            // here and the input is kept. The call is asynchronous, and the callback gets the
            // presenter, this view and the sent record.
            if (chatPresenter.isNetworkAvailable(this)) {
                SolladorCloudClient.getClient(chatPresenter.getAccessToken()).create(SolladorCloudMessagesManager.class).postMessage(message)
                        .enqueue(new ChatStatusCallback(chatPresenter, this, message));
                // Uses the base indicator directly, because the overridden showPleaseWait would
                // choose the swipe spinner whenever messages are loaded.
                showDefaultPleaseWait();
            }

        } else if (v.getId() == R.id.ivBack) {
            getActivity().onBackPressed();
        }

    }
}
