// Stand-in for the client: a plain top-down projection of the scene onto the canvas.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public final class Perspective {
	// Pixels per tile.
	public static final int TILE_SIZE = 8;

	private Perspective() {
	}

	/**
	 * The client argument is ignored, unlike RuneLite, which projects through the client's camera.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
		int x = point.getX() / LocalPoint.TILE * TILE_SIZE;
		int y = (LocalPoint.SCENE_SIZE - 1 - point.getY() / LocalPoint.TILE) * TILE_SIZE;
		return new Polygon(new int[]{x, x + TILE_SIZE, x + TILE_SIZE, x}, new int[]{y, y, y + TILE_SIZE, y + TILE_SIZE}, 4);
	}
}
