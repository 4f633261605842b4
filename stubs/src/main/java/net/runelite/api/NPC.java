// Stand-in for the client: an NPC of one tile.
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
	public NPC(String name, WorldPoint worldLocation) {
		super(name, worldLocation);
	}

	public WorldArea getWorldArea() {
		// Always a single tile here, whereas the client sizes the area by the NPC's size.
		WorldPoint point = getWorldLocation();
		return new WorldArea(point.getX(), point.getY(), 1, 1, point.getPlane());
	}

	public void interact(String... actions) {
		Static.getClient().record("npc " + getName() + " " + Arrays.toString(actions));
	}
}
