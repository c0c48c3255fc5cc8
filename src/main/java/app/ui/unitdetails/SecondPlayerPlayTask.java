package app.ui.unitdetails;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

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
        YouTubePlayerSupportFragment playerHolder = fragment.playerManager;
        // Acts on the fragment's shared player, the same one the load and pause tasks use.
        playerHolder.b3();

    }
}
