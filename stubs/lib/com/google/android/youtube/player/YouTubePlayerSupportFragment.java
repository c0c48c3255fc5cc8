// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (the YouTube Android
// Player API, which no served registry holds): a fragment whose view is a YouTubePlayerView. A
// player asked for before the view exists is initialised when the view is created.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private YouTubePlayerView playerView;

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (playerView != null) {
            playerView.initialize(developerKey, listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        playerView = new YouTubePlayerView(requireContext());
        if (listener != null) {
            playerView.initialize(developerKey, listener);
        }
        return playerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerView = null;
    }
}
