package app.audio;

import android.media.MediaPlayer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one MediaPlayer, reused between calls until release.
 */
public final class AudioPlayer {

    public MediaPlayer player;

    private boolean completed;

    /**
     * A paused player with position past 1 ms resumes from where it stopped and ignores source and
     * listener; otherwise the player is reset and loads source again.
     */
    public final void play(String str, MediaPlayer.OnCompletionListener onCompletionListener) {
        Intrinsics.checkNotNullParameter(str, "source");
        Intrinsics.checkNotNullParameter(onCompletionListener, "onCompletionListener");
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            boolean z = false;
            Intrinsics.checkNotNull(mediaPlayer);
            if (!mediaPlayer.isPlaying() && !this.completed) {
                MediaPlayer mediaPlayer2 = this.player;
                Intrinsics.checkNotNull(mediaPlayer2);
                if (mediaPlayer2.getCurrentPosition() > 1) {
                    z = true;
                }
            }
            if (z) {
                MediaPlayer mediaPlayer3 = this.player;
                Intrinsics.checkNotNull(mediaPlayer3);
                int currentPosition = mediaPlayer3.getCurrentPosition();
                MediaPlayer mediaPlayer4 = this.player;
                if (mediaPlayer4 != null) {
                    mediaPlayer4.seekTo(currentPosition);
                }
                MediaPlayer mediaPlayer5 = this.player;
                if (mediaPlayer5 == null) {
                    return;
                }
                mediaPlayer5.start();
                return;
            }
        }
        // prepare is synchronous and blocks the calling thread until the source is ready.
        try {
            if (this.player == null) {
                this.player = new MediaPlayer();
            }
            MediaPlayer mediaPlayer6 = this.player;
            if (mediaPlayer6 != null) {
                // reset puts a reused player back in the idle state that setDataSource requires.
                mediaPlayer6.reset();
            }
            MediaPlayer mediaPlayer7 = this.player;
            if (mediaPlayer7 != null) {
                mediaPlayer7.setDataSource(str);
            }
            MediaPlayer mediaPlayer8 = this.player;
            if (mediaPlayer8 != null) {
                mediaPlayer8.prepare();
            }
            MediaPlayer mediaPlayer9 = this.player;
            if (mediaPlayer9 != null) {
                mediaPlayer9.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AudioPlayer.this.completed = true;
                        onCompletionListener.onCompletion(mp);
                    }
                });
            }
            MediaPlayer mediaPlayer10 = this.player;
            if (mediaPlayer10 != null) {
                this.completed = false;
                mediaPlayer10.start();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * After release the field is cleared, so the next play builds a new player.
     */
    public final void release() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.player = null;
    }
}
