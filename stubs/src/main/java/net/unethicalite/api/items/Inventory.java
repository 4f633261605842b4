// Stand-in for the client's API: the inventory, of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
	private Inventory() {
	}

	public static Item getFirst(Predicate<Item> filter) {
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(Predicate<Item> filter) {
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static boolean contains(int id) {
		return getFirst(item -> item.getId() == id) != null;
	}

	public static boolean isFull() {
		return Static.getClient().inventory.size() >= 28;
	}
}
