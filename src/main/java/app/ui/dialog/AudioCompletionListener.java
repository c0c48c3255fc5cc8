/*
 * Ends playback for an AudioRecordDialog: when the MediaPlayer reports completion, this listener
 * calls stopPlayback on the dialog it was built with.
 */
package app.ui.dialog;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioRecordDialog owner;

    public AudioCompletionListener(AudioRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        AudioRecordDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.stopPlayback();
    }
}
