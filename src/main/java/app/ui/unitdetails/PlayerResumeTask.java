package app.ui.unitdetails;

import g.f.a.e.a.e_2;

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
        e_2 playerHolder = fragment.playerManager;
        if (notPlaying) {
            playerHolder.b3();
        } else {
            playerHolder.c0.h();
            playerHolder.I = true;
        }
    }
}
