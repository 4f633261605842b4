// Stand-in for the client's API: health, poison and the special attack.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public final class Combat {
	private Combat() {
	}

	public static int getCurrentHealth() {
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth() {
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isPoisoned() {
		return Static.getClient().poisoned;
	}

	public static boolean isSpecEnabled() {
		return Static.getClient().specEnabled;
	}

	public static int getSpecEnergy() {
		return Static.getClient().specEnergy;
	}

	/**
	 * Only recorded; the client clicks the special attack.
	 */
	public static void toggleSpec() {
		Static.getClient().record("toggle spec");
	}

	public static NPC getAttackableNPC(Predicate<NPC> filter) {
		return NPCs.getNearest(filter);
	}
}
