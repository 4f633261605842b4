// Stand-in for the client's API: the NPCs in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs {
	private NPCs() {
	}

	public static List<NPC> getAll(Predicate<NPC> filter) {
		return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter) {
		return Players.nearest(Static.getClient().npcs.stream().filter(filter));
	}

	public static NPC getNearest(String... names) {
		return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
	}
}
