/*
 * Starts playback of one audio file for an AudioRecordDialog. It creates a new AudioPlayer, stores
 * it on the dialog and routes completion to an AudioCompletionListener, which calls the dialog's
 * stopPlayback.
 */
package app.ui.dialog;

import com.sollador.enterprise.ui.customui.LmsImageView;
import com.sollador.solartech.R;

import app.audio.AudioPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayRunnable implements Runnable {
    public final AudioRecordDialog owner;
    public final String audioFilename;

    public AudioPlayRunnable(AudioRecordDialog owner, String audioFilename) {
        this.owner = owner;
        this.audioFilename = audioFilename;
    }

    @Override
    public final void run() {
        AudioRecordDialog dialog = this.owner;
        String filename = this.audioFilename;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(filename, "$audioFilename");
        try {
            AudioPlayer audioPlayer = new AudioPlayer();
            // The player is stored on the dialog before play is called, so the dialog holds it
            // even if play then throws.
            dialog.player = audioPlayer;
            audioPlayer.play(filename, new AudioCompletionListener(dialog));
        } catch (Exception e) {
            // A failure is caught here and not rethrown: the play button's animation is cleared if
            // the view exists, and the trace is printed.
            LmsImageView playButton = (LmsImageView) dialog.findCachedView(R.id.ivPlayAudio);
            if (playButton != null) {
                playButton.clearAnimation();
            }

            e.printStackTrace();
        }

    }
}
