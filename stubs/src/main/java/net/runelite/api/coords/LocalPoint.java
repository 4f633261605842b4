// Stand-in for the client: a point in the loaded scene, here the 104 by 104 tiles centred on the
// local player, in 1/128 of a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {
	public static final int SCENE_SIZE = 104;
	public static final int TILE = 128;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// Null outside the scene.
	public static LocalPoint fromWorld(Client client, WorldPoint point) {
		// Reads the client's local player directly, so it throws while none is set, unlike
		// RuneLite, which uses the scene base.
		WorldPoint centre = client.local.getWorldLocation();
		int sceneX = point.getX() - centre.getX() + SCENE_SIZE / 2;
		int sceneY = point.getY() - centre.getY() + SCENE_SIZE / 2;
		if (point.getPlane() != centre.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= SCENE_SIZE || sceneY >= SCENE_SIZE) {
			return null;
		}
		return new LocalPoint(sceneX * TILE + TILE / 2, sceneY * TILE + TILE / 2);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
