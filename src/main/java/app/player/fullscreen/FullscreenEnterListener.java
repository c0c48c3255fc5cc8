/*
 * Switches video playback into fullscreen on click. It hides the system bars and action bar,
 * optionally requests landscape, swaps which PlayerView is visible and moves the SimpleExoPlayer
 * to the fullscreen view. FullscreenExitListener reverses each of these steps, so both listeners
 * need the same activity, views and player.
 */
package app.player.fullscreen;

import android.os.Build;
import android.view.View;

import com.sollador.solartech.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class  FullscreenEnterListener implements View.OnClickListener {
	
	public final AppCompatActivity activity;
	public final boolean changeOrientation;
	public final PlayerView playerView;
	public final PlayerView playerViewFullscreen;
	public final SimpleExoPlayer player;
	
	public FullscreenEnterListener( AppCompatActivity activity,
	  boolean changeOrientation, PlayerView playerView,
	  PlayerView playerViewFullscreen,  SimpleExoPlayer player) {
		this.activity =activity;
		this.changeOrientation= changeOrientation;
		this.playerView= playerView;
		this.playerViewFullscreen= playerViewFullscreen;
		this.player= player;
	}
	
	@Override
	public final void onClick(View view) {
        AppCompatActivity hostActivity = activity;
        boolean rotate = changeOrientation;
        PlayerView normalView = playerView;
       PlayerView fullscreenView = playerViewFullscreen;
        SimpleExoPlayer currentPlayer = player;
		// These checks throw on any null captured value before the window is touched, so a
		// listener built with a null fails without leaving the screen half changed.
		Intrinsics.checkNotNullParameter(hostActivity, "$this_apply");
		Intrinsics.checkNotNullParameter(normalView, "$playerView");
		Intrinsics.checkNotNullParameter(fullscreenView, "$playerViewFullscreen");
		Intrinsics.checkNotNullParameter(currentPlayer, "$this_preparePlayer");
		// immersive sticky, fullscreen, hidden navigation bar
		hostActivity.getWindow().getDecorView().setSystemUiVisibility(4102);
		ActionBar actionBar = hostActivity.getSupportActionBar();
		if(actionBar !=null) {
			actionBar.hide();
		}
		if( rotate ) {
			// landscape, left unspecified on API 26
			hostActivity.setRequestedOrientation(Build.VERSION.SDK_INT==26 ? -1 : 0);
		}
		// The normal view is hidden and the fullscreen one shown, so only one of them is on screen
		// at a time.
		normalView.setVisibility(View.GONE);
		fullscreenView.setVisibility(View.VISIBLE);
		fullscreenView.setDefaultArtwork(
		 hostActivity.getDrawable(R.drawable.ic_thumbnail)
		);
		// When both references are the same view, the player is left attached, because clearing
		// the old view would also detach it from the new one.
		if( normalView !=fullscreenView ) {
			fullscreenView.setPlayer( currentPlayer );
			normalView.setPlayer(null);
		}
	}
}
