/*
 * Starts playback of an audio file for the question fragment. It keeps a new AudioPlayer in the
 * fragment's audioController, with a completion listener that calls stopPlayback. Any exception
 * while starting resets the play label and clears the voice icon's animation, so the UI does not
 * stay in its playing state.
 */
package app.quiz.result;

import android.widget.TextView;

import app.audio.AudioPlayer;
import app.prefs2.AppLog;

import com.sollador.enterprise.ui.customui.LmsImageView;
import com.sollador.solartech.R;

public final class PlayRecordingTask implements Runnable {
    public final String audioFilename;
    public final QuestionFragment fragment;

    public PlayRecordingTask(String audioFilename, QuestionFragment fragment) {
        this.audioFilename = audioFilename;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppLog.log("", "Dest voice url storage:" + this.audioFilename);
        try {
            // Each run replaces the previous audioController reference with a fresh player.
            this.fragment.audioController = new AudioPlayer();
            AudioPlayer audioController = this.fragment.audioController;
            audioController.play(this.audioFilename, new RecordingCompletionListener(this.fragment));
        } catch (Exception e) {
            // Each view is null-checked because the lookup can return nothing once the fragment's
            // view is gone.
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
