package app.ui.unitdetails;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerResumeTask implements Runnable {
    public final TopicMediaFragment fragment;

    public PlayerResumeTask(TopicMediaFragment topicFragment) {
        fragment = topicFragment;
    }

    @Override
    public final void run() {
        TopicMediaFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean notPlaying = Intrinsics.areEqual(fragment.isPlaying, false);
        YouTubePlayerSupportFragment playerHolder = fragment.playerManager;
        if (notPlaying) {
            playerHolder.b3();
        } else {
            playerHolder.c0.h();
            playerHolder.I = true;
        }
    }
}
