package app.ui.common;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sollador.solartech.R;

import app.player.fullscreen.PlayerHolder;

import g.f.a.b.d0;
import g.f.a.b.o0;
import g.f.a.b.x0;

/**
 * Applies the chosen playback speed to the shared player.
 */
public final class VideoSpeedMenuListener
  implements PopupMenu.OnMenuItemClickListener
{
  public static final VideoSpeedMenuListener INSTANCE = new VideoSpeedMenuListener();
  
  // Applies the playback speed picked from the menu to the shared player.
  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    d0 playerImpl;
    g.f.a.b.n_2 parametersChange;
    switch (item.getItemId())
    {
    // Each speed case builds parameters with pitch 1.0 and only the speed changed.
    case R.id.action_half:
    {
      o0 params = new o0(0.5F, 1.0F, false);
      x0 player = PlayerHolder.player;
      // With no shared player the selection is consumed silently.
      if (player == null) {
        return true;
      }
      player.T();
      playerImpl = player.c;
      // Setting the same parameters again returns early, so no message and no notification are
      // sent.
      if (playerImpl.t.equals(params)) {
        return true;
      }
      // The counter is bumped before state changes and the message, keeping this sequence the same
      // in every case.
      playerImpl.s++;
      playerImpl.t = params;
      // Message code 4 carries the new parameters to the player's handler.
      playerImpl.f.l.b(4, params).sendToTarget();
      parametersChange = new g.f.a.b.n_2(params);
      break;
    }
    case R.id.action_onehalf:
    {
      o0 params = new o0(1.5F, 1.0F, false);
      x0 player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.T();
      playerImpl = player.c;
      if (playerImpl.t.equals(params)) {
        return true;
      }
      playerImpl.s++;
      playerImpl.t = params;
      playerImpl.f.l.b(4, params).sendToTarget();
      parametersChange = new g.f.a.b.n_2(params);
      break;
    }
    case R.id.action_onetime:
    {
      o0 params = new o0(1.0F, 1.0F, false);
      x0 player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.T();
      d0 normalImpl = player.c;
      if (normalImpl.t.equals(params)) {
        return true;
      }
      normalImpl.s++;
      normalImpl.t = params;
      normalImpl.f.l.b(4, params).sendToTarget();
      // This case notifies inline and returns, unlike the others, which notify after the switch.
      normalImpl.K(new g.f.a.b.n_2(params));
      return true;
    }
    case R.id.action_twotime:
    {
      o0 params = new o0(2.0F, 1.0F, false);
      x0 player = PlayerHolder.player;
      if (player == null) {
        return true;
      }
      player.T();
      playerImpl = player.c;
      if (playerImpl.t.equals(params)) {
        return true;
      }
      playerImpl.s++;
      playerImpl.t = params;
      playerImpl.f.l.b(4, params).sendToTarget();
      parametersChange = new g.f.a.b.n_2(params);
      break;
    }
    default:
      return true;
    }
    // Shared notification for the half, one-and-a-half and double speeds.
    playerImpl.K(parametersChange);
    return true;
  }
}
