package app.ui.unitdetails;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainPlayerPauseTask implements Runnable {
    public final SubTopicFragment fragment;


    public MainPlayerPauseTask(SubTopicFragment unitDetailsFragment) {
        fragment = unitDetailsFragment;
    }

    @Override
    public final void run() {
        SubTopicFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        YouTubePlayerSupportFragment playerHolder = fragment.playerManager;
        // Acts on the fragment's shared player, the same one the load and play tasks use.
        playerHolder.a3();

    }
}
