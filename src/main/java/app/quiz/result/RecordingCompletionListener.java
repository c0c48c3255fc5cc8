/*
 * Lets the question fragment reset its playback state by calling stopPlayback when the MediaPlayer
 * reports that the recording has reached its end.
 */
package app.quiz.result;

import android.media.MediaPlayer;

// MediaPlayer callback - when playback is ended
public final class RecordingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final QuestionFragment fragment;

    public RecordingCompletionListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.stopPlayback();
    }
}
