package app.ui.common;

import app.player.fullscreen.PlayerHolder;

import g.f.a.b.x0;

public final class VideoPositionMapper
  implements j.b.h.c
{
  /**
   * Maps any input to the shared player's current value; the input is ignored.
   */
  public static final VideoPositionMapper INSTANCE = new VideoPositionMapper();
  
  @Override
  public final Object apply(Object value)
  {
    x0 player = PlayerHolder.player;
    if (player == null) {
      // Returns null when no player is shared.
      return null;
    }
    return Long.valueOf(player.F());
  }
}
