/*
 * Leaves fullscreen playback on click, undoing what FullscreenEnterListener does. It clears the
 * system UI flags, shows the action bar, optionally requests portrait, restores the normal
 * PlayerView and moves the SimpleExoPlayer back to it. It also replaces the given button's image.
 */
package app.player.fullscreen;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.sollador.solartech.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class  FullscreenExitListener implements View.OnClickListener {
	
	public final AppCompatActivity activity;
	public final boolean changeOrientation;
	public final ImageView normalScreenButton;
	public final PlayerView playerView;
	public final PlayerView playerViewFullscreen;
	public final SimpleExoPlayer player;
	

	public FullscreenExitListener( AppCompatActivity activity,  boolean changeOrientation,  ImageView normalScreenButton,
	  PlayerView playerView,  PlayerView playerViewFullscreen,  SimpleExoPlayer player) {
		this.activity = activity;
		this.changeOrientation= changeOrientation;
		this.normalScreenButton= normalScreenButton;
		this.playerView= playerView;
		this.playerViewFullscreen= playerViewFullscreen;
		this.player= player;
	}
	
	@Override
	public final void onClick(View view) {
		 AppCompatActivity hostActivity = activity;
		 boolean rotate = changeOrientation;
		 ImageView screenButton = normalScreenButton;
		 PlayerView normalView = playerView;
		 PlayerView fullscreenView = playerViewFullscreen;
		 SimpleExoPlayer currentPlayer = player;
		// All five captured values are checked first, so a null throws before any window or view
		// state changes.
		Intrinsics.checkNotNullParameter(hostActivity, "$this_apply");
		Intrinsics.checkNotNullParameter(screenButton, "$normalScreenButton");
		Intrinsics.checkNotNullParameter(normalView, "$playerView");
		Intrinsics.checkNotNullParameter(fullscreenView, "$playerViewFullscreen");
		Intrinsics.checkNotNullParameter(currentPlayer, "$this_preparePlayer");
		// Passing 0 drops the fullscreen flags the enter listener set, which brings the status and
		// navigation bars back.
		hostActivity.getWindow().getDecorView().setSystemUiVisibility(0);
		ActionBar actionBar = hostActivity.getSupportActionBar();
		if(actionBar !=null) {
			actionBar.show();
		}
		if( rotate ) {
			// portrait, left unspecified on API 26
			hostActivity.setRequestedOrientation(Build.VERSION.SDK_INT==26 ? -1 : 1);
		}
		// Only the button's drawable changes; its visibility and click listener stay as they were.
		screenButton.setImageDrawable(hostActivity.getDrawable(R.drawable.ic_fullscreen_close));
		normalView.setVisibility(View.VISIBLE);
		fullscreenView.setVisibility(View.GONE);
		// Reference inequality guards the swap: if there is only one shared view, nulling
		// fullscreenView's player would leave the normal view without one too.
		if( fullscreenView !=normalView ) {
			normalView.setPlayer( currentPlayer );
			fullscreenView.setPlayer(null);
		}
	}
}
