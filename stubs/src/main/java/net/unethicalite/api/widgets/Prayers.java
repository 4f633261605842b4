// Stand-in for the client's API: prayers and the quick prayer; a toggle is recorded.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers {
	private Prayers() {
	}

	public static int getPoints() {
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static boolean isEnabled(Prayer prayer) {
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean isQuickPrayerEnabled() {
		return Static.getClient().quickPrayerEnabled;
	}

	/**
	 * Records only; the quick prayer flag stays unchanged.
	 */
	public static void toggleQuickPrayer(boolean enabled) {
		Static.getClient().record("quick prayer " + (enabled ? "on" : "off"));
	}
}
