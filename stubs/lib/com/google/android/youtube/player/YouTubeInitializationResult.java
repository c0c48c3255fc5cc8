// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (the YouTube Android
// Player API, which no served registry holds): why a player could not be initialised. Only the
// values the app tells apart are here, with one other failure (INTERNAL_ERROR) for the rest.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED
}
