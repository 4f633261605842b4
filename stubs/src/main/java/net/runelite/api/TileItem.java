// Stand-in for the client: an item on the ground.
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable {
	private final int id;
	private final String name;
	private final int quantity;
	private final WorldPoint worldLocation;
	private final boolean stackable;

	public TileItem(int id, String name, int quantity, WorldPoint worldLocation, boolean stackable) {
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.worldLocation = worldLocation;
		this.stackable = stackable;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation() {
		return worldLocation;
	}

	public boolean isStackable() {
		return stackable;
	}

	/**
	 * Only adds a line to the client's record; the client instead sends the action to the game.
	 */
	public void interact(String... actions) {
		Static.getClient().record("ground item " + name + " " + Arrays.toString(actions));
	}
}
