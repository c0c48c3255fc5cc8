package app.player.fullscreen;

import g.f.a.b.x0;

/**
 * This is process-wide shared state. Whoever sets it is responsible for clearing it.
 */
public final class PlayerHolder {
	
	public static  x0 player;
	
}
