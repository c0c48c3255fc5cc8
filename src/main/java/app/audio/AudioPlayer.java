/*
 * Plays audio from a source string through one lazily created MediaPlayer. play either resumes a
 * paused player or resets it, loads the source, prepares it synchronously and starts it; a
 * completed flag, set by a wrapped completion listener, picks the path. release frees the player
 * and clears the field, so the next play builds a new one.
 */
package app.audio;

import android.media.MediaPlayer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer {

    public MediaPlayer player;

    /**
     * True after playback finishes and false from each fresh start; while true, play reloads the
     * source instead of resuming.
     */
    private boolean completed;

    public final void play(String source, MediaPlayer.OnCompletionListener onCompletionListener) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onCompletionListener, "onCompletionListener");
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            boolean canResume = false;
            Intrinsics.checkNotNull(mediaPlayer);
            // Resume only when paused mid-track: at position 4000 ms and not completed, playback
            // resumes at 4000; at position 0 or 1 the source is loaded again.
            if (!mediaPlayer.isPlaying() && !this.completed) {
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.getCurrentPosition() > 1) {
                    canResume = true;
                }
            }
            if (canResume) {
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                int currentPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer = this.player;
                if (mediaPlayer != null) {
                    // Seeks to the position just read; the source argument is not used on this
                    // path.
                    mediaPlayer.seekTo(currentPosition);
                }
                mediaPlayer = this.player;
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.start();
                return;
            }
        }
        try {
            if (this.player == null) {
                this.player = new MediaPlayer();
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(source);
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // prepare blocks until the source is loaded, so start can follow directly.
                mediaPlayer.prepare();
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AudioPlayer.this.completed = true;
                        onCompletionListener.onCompletion(mp);
                    }
                });
            }
            mediaPlayer = this.player;
            if (mediaPlayer != null) {
                this.completed = false;
                mediaPlayer.start();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public final void release() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.player = null;
    }
}
