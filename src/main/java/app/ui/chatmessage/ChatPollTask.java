package app.ui.chatmessage;

import app.presenter.chat.ChatMessagePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that refreshes the chat and reposts itself every 10 seconds while the fragment's
 * isPolling flag is set.
 */
public final class ChatPollTask implements Runnable {
    public final ChatMessageFragment fragment;

    public ChatPollTask(ChatMessageFragment chatMessageFragment) {
        this.fragment = chatMessageFragment;
    }

    // Refreshes the messages and schedules the next poll while polling is on.
    @Override // java.lang.Runnable
    public final void run() {
        ChatMessageFragment chatMessageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chatMessageFragment, "this$0");
        ChatMessagePresenter chatMessagePresenter = chatMessageFragment.presenter;
        if (chatMessagePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The refresh runs even if polling has just been turned off. Only rescheduling depends on
        // the flag.
        chatMessagePresenter.refreshMessages(chatMessageFragment.trainerId, chatMessageFragment);
        // onDestroy clears isPolling and removes pending callbacks, so a run that is already underway
        // will not queue another one.
        if (chatMessageFragment.isPolling) {
            chatMessageFragment.isPolling = true;
            // The fragment's own pollTask is reposted, not this instance, so
            // removeCallbacks(pollTask) in onDestroy still matches.
            chatMessageFragment.handler.postDelayed(chatMessageFragment.pollTask, 10000L);
        }
    }
}
