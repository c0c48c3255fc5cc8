package app.ui.unitdetails;

import g.f.a.e.a.e_2;

import l.q.c.h_2;

public final class MainPlayerPlayTask implements Runnable {
    public final SubTopicFragment fragment;

    public MainPlayerPlayTask(SubTopicFragment unitDetailsFragment) {
        fragment = unitDetailsFragment;
    }

    @Override
    public final void run() {
        SubTopicFragment fragment = this.fragment;
        h_2.e(fragment, "this$0");
        e_2 playerHolder = fragment.playerManager;

        // Acts on the fragment's shared player, the same one the load and pause tasks use.
        playerHolder.b3();

    }
}
