// Stand-in for the client's API: the items on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems {
	private TileItems() {
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter) {
		return Static.getClient().tileItems.stream().filter(filter).collect(Collectors.toList());
	}
}
