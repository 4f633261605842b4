// Stand-in for the client's API: skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills {
	private Skills() {
	}

	/**
	 * A skill with no level set gives 1 in this stub, whereas the client reports the player's real
	 * level.
	 */
	public static int getLevel(Skill skill) {
		return Static.getClient().levels.getOrDefault(skill, 1);
	}

	public static int getBoostedLevel(Skill skill) {
		return Static.getClient().boostedLevels.getOrDefault(skill, getLevel(skill));
	}
}
