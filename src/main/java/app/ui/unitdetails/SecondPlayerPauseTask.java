package app.ui.unitdetails;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SecondPlayerPauseTask implements Runnable {
    public final UnitDetailFragment fragment;

    public SecondPlayerPauseTask(UnitDetailFragment topicFragment) {
        fragment = topicFragment;
    }

    @Override
    public final void run() {
        UnitDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        YouTubePlayerSupportFragment playerHolder = fragment.playerManager;
        // Acts on the fragment's shared player, the same one the load and play tasks use.
        playerHolder.a3();
    }
}
