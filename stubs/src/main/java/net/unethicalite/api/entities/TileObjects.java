// Stand-in for the client's API: the objects in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects {
	private TileObjects() {
	}

	public static TileObject getNearest(int... ids) {
		return Players.nearest(Static.getClient().objects.stream()
				.filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId())));
	}

	public static TileObject getFirstAt(WorldPoint point, String... names) {
		return Static.getClient().objects.stream()
				.filter(object -> object.getWorldLocation().equals(point) && Arrays.asList(names).contains(object.getName()))
				.findFirst()
				.orElse(null);
	}
}
