/*
 * Stateless RxJava mapper that ignores its input and returns the shared player's current position
 * in milliseconds, turning any ticking stream into a stream of positions.
 */
package app.ui.common;

import app.player.fullscreen.PlayerHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class VideoPositionMapper
  implements io.reactivex.functions.Function<Object, Long>
{
  public static final VideoPositionMapper INSTANCE = new VideoPositionMapper();
  
  @Override
  public final Long apply(Object value)
  {
    SimpleExoPlayer player = PlayerHolder.player;
    if (player == null) {
      // Returns zero when no player is shared.
      return Long.valueOf(0L);
    }
    return Long.valueOf(player.getCurrentPosition());
  }
}
