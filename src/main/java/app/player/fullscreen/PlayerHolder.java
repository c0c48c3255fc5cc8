package app.player.fullscreen;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * This is process-wide shared state. Whoever sets it is responsible for clearing it.
 */
public final class PlayerHolder {
	
	public static  SimpleExoPlayer player;
	
}
