package app.ui.unitdetails;

import g.f.a.e.a.e_2;

import l.q.c.h_2;

public final class PlayerResumeTask implements Runnable {
    public final TopicMediaFragment fragment;

    public PlayerResumeTask(TopicMediaFragment topicFragment) {
        fragment = topicFragment;
    }

    @Override
    public final void run() {
        TopicMediaFragment fragment = this.fragment;
        h_2.e(fragment, "this$0");
        boolean notPlaying = h_2.a(fragment.isPlaying, false);
        e_2 playerHolder = fragment.playerManager;
        if (notPlaying) {
            playerHolder.b3();
        } else {
            playerHolder.c0.h();
            playerHolder.I = true;
        }
    }
}
