/*
 * Stateless popup-menu handler, shared as one instance, that sets the shared player to half, one
 * and a half, normal or double speed. Each choice keeps pitch at 1.0, so speed changes without
 * shifting pitch.
 */
package app.ui.common;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sollador.solartech.R;

import app.player.fullscreen.PlayerHolder;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class VideoSpeedMenuListener
  implements PopupMenu.OnMenuItemClickListener
{
  public static final VideoSpeedMenuListener INSTANCE = new VideoSpeedMenuListener();
  
  // Applies the playback speed picked from the menu to the shared player.
  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    // Every branch returns true, so the click counts as handled even with no player or an unknown
    // item id.
    switch (item.getItemId())
    {
    case R.id.action_half:
    {
      PlaybackParameters params = new PlaybackParameters(0.5F, 1.0F);
      SimpleExoPlayer player = PlayerHolder.player;
      // With no shared player the choice is dropped, and nothing keeps it for a later player.
      if (player == null) {
        return true;
      }
      // Setting the same parameters again changes nothing and notifies no listener.
      player.setPlaybackParameters(params);
      return true;
    }
    case R.id.action_onehalf:
    {
      PlaybackParameters params = new PlaybackParameters(1.5F, 1.0F);
      SimpleExoPlayer player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.setPlaybackParameters(params);
      return true;
    }
    case R.id.action_onetime:
    {
      // 1.0 brings playback back to normal speed after another choice.
      PlaybackParameters params = new PlaybackParameters(1.0F, 1.0F);
      SimpleExoPlayer player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.setPlaybackParameters(params);
      return true;
    }
    case R.id.action_twotime:
    {
      PlaybackParameters params = new PlaybackParameters(2.0F, 1.0F);
      SimpleExoPlayer player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.setPlaybackParameters(params);
      return true;
    }
    default:
      return true;
    }
  }
}
