/*
 * Hands MediaPlayer completion to the result answer fragment: when the track ends, it calls the
 * fragment's stopPlayback to reset playback.
 */
package app.quiz.result;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ResultAnswerFragment fragment;

    public PlaybackCompletionListener(ResultAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.stopPlayback();
    }
}
