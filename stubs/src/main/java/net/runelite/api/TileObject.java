// Stand-in for the client: an object in the scene, such as a bank booth or an altar.
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation) {
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public WorldPoint getWorldLocation() {
		return worldLocation;
	}

	public int distanceTo(Locatable other) {
		return worldLocation.distanceTo(other.getWorldLocation());
	}

	/**
	 * Only adds a line to the client's record; the client instead sends the action to the game.
	 */
	public void interact(String... actions) {
		Static.getClient().record("object " + name + " " + Arrays.toString(actions));
	}
}
