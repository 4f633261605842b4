// Stand-in for the client's API: the world list and hopping.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds {
	private Worlds() {
	}

	public static int getCurrentId() {
		return Static.getClient().world;
	}

	public static World getFirst(int id) {
		return getFirst(world -> world.getId() == id);
	}

	public static World getFirst(Predicate<World> filter) {
		return Static.getClient().worlds.stream().filter(filter).findFirst().orElse(null);
	}

	/**
	 * Only recorded, unlike the client, which hops.
	 */
	public static void hopTo(World world) {
		Static.getClient().record("hop " + world.getId());
	}
}
