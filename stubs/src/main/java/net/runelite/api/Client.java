// Stand-in for the client: the game as the client sees it, filled by the start and the tests,
// and a log of every action the plug-in sends. Actions are recorded, not simulated.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client {
	public Player local;
	// Other players; the local player is not among them.
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileItem> tileItems = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	// Unset skills are level 1; unset boosted levels are the real level.
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public boolean poisoned;
	public boolean specEnabled;
	public int specEnergy;
	public int runEnergy;
	public boolean staminaBoosted;
	public boolean quickPrayerEnabled;
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public final List<World> worlds = new ArrayList<>();
	public int world;
	public final Map<Integer, Integer> prices = new HashMap<>();
	public final List<String> actions = new ArrayList<>();

	public void record(String action) {
		actions.add(action);
	}
}
