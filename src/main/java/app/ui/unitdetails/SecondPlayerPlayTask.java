package app.ui.unitdetails;

import g.f.a.e.a.e_2;

import kotlin.jvm.internal.Intrinsics;

public final class SecondPlayerPlayTask implements Runnable {
    public final UnitDetailFragment fragment;

    public SecondPlayerPlayTask(UnitDetailFragment topicFragment) {
        fragment = topicFragment;
    }

    @Override
    public final void run() {
        UnitDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        e_2 playerHolder = fragment.playerManager;
        // Acts on the fragment's shared player, the same one the load and pause tasks use.
        playerHolder.b3();

    }
}
