// Stand-in for com.google.android.youtube.player.YouTubePlayerView (the YouTube Android Player API,
// which no served registry holds). There is no YouTube service here: initialize() reports success
// on the main thread with a player whose cueVideo() keeps the id and shows it on a plain dark
// placeholder. A test may make the next initialize() fail (failNextInitialize) and read the last
// cued id (cuedVideoId).
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static YouTubeInitializationResult nextFailure;
    private static String cuedVideoId;

    private final TextView placeholder;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Any context is accepted here, while the YouTube API's view throws unless its context is
        // a YouTubeBaseActivity.
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setBackgroundColor(Color.BLACK);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setMinHeight((int) (180 * context.getResources().getDisplayMetrics().density));
        placeholder.setText("YouTube");
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Test control: the next initialize() reports this failure instead of success. */
    public static void failNextInitialize(YouTubeInitializationResult result) {
        nextFailure = result;
    }

    /** Test control: the id last given to any player's cueVideo(), or null. */
    public static String cuedVideoId() {
        return cuedVideoId;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        YouTubeInitializationResult failure = nextFailure;
        nextFailure = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onInitializationFailure(this, failure);
            } else {
                // wasRestored is always false here, while the YouTube API passes true for a player
                // restored from saved state.
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            placeholder.setText("YouTube: " + videoId);
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            // The placeholder has no fullscreen button to show or hide.
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
