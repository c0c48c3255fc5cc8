package app.ui.unitdetails;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainPlayerPlayTask implements Runnable {
    public final SubTopicFragment fragment;

    public MainPlayerPlayTask(SubTopicFragment unitDetailsFragment) {
        fragment = unitDetailsFragment;
    }

    @Override
    public final void run() {
        SubTopicFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        YouTubePlayerSupportFragment playerHolder = fragment.playerManager;

        // Acts on the fragment's shared player, the same one the load and pause tasks use.
        playerHolder.b3();

    }
}
