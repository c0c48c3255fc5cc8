// Stand-in for com.google.android.youtube.player.YouTubePlayer (the YouTube Android Player API,
// which no served registry holds): the player handed to OnInitializedListener, with only the
// members the app calls and the listener types it implements.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video's first frame without playing it. */
    void cueVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** What a player can be asked for: a YouTubePlayerView or a YouTubePlayerSupportFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
