// Stand-in for the client's API: the players in the scene.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
	private Players() {
	}

	public static Player getLocal() {
		return Static.getClient().local;
	}

	// The local player among the others.
	public static Player getNearest(Predicate<Player> filter) {
		Client client = Static.getClient();
		return nearest(Stream.concat(Stream.of(client.local), client.players.stream()).filter(filter));
	}

	// The one closest to the local player, or null.
	static <T extends Locatable> T nearest(Stream<T> candidates) {
		return candidates
				.min(Comparator.comparingInt(candidate -> candidate.getWorldLocation().distanceTo(getLocal().getWorldLocation())))
				.orElse(null);
	}
}
