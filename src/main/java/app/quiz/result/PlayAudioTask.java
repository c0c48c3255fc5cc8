/*
 * Starts playback of an audio file for the result answer fragment. It stores a new AudioPlayer on
 * the fragment and registers a listener that calls the fragment's stopPlayback when playback
 * completes. If starting playback throws, the play label is reset and the voice icon's animation
 * is cleared, so the controls return to their idle look.
 */
package app.quiz.result;

import android.widget.TextView;

import app.audio.AudioPlayer;
import app.prefs2.AppLog;

import com.sollador.enterprise.ui.customui.LmsImageView;
import com.sollador.solartech.R;

public final class PlayAudioTask implements Runnable {
    public final String audioFilename;
    public final ResultAnswerFragment fragment;

    public PlayAudioTask(String audioFilename, ResultAnswerFragment fragment) {
        this.audioFilename = audioFilename;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppLog.log("", "Dest voice url storage:" + this.audioFilename);
        try {
            // Each run replaces the fragment's mediaPlayer with a fresh player.
            this.fragment.mediaPlayer = new AudioPlayer();
            AudioPlayer mediaPlayer = this.fragment.mediaPlayer;
            mediaPlayer.play(this.audioFilename, new PlaybackCompletionListener(this.fragment));
        } catch (Exception e) {
            TextView textView = (TextView) this.fragment.findCachedView(R.id.tvPlay);
            if (textView != null) {
                textView.setText(this.fragment.getString(R.string.play));
            }
            LmsImageView lmsImageView = (LmsImageView) this.fragment.findCachedView(R.id.ivVoicePlay);
            if (lmsImageView != null) {
                lmsImageView.clearAnimation();
            }
            e.printStackTrace();
        }
    }
}
