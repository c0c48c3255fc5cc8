// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (the YouTube Android Player
// API, which no served registry holds): the activity that hosts a YouTubePlayerView. The app calls
// nothing of its own on it, so it is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
