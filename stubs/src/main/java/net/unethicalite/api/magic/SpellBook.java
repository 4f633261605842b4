// Stand-in for the client's API: spells, castable with the magic level and the runes in the inventory.
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

public final class SpellBook {
	private SpellBook() {
	}

	public enum Standard {
		// Level, then pairs of rune id and count.
		HIGH_LEVEL_ALCHEMY(55, 554, 5, 561, 1);

		private final int level;
		private final int[] runes;

		Standard(int level, int... runes) {
			this.level = level;
			this.runes = runes;
		}

		/**
		 * Counts runes in the inventory only; worn staves are not considered.
		 */
		public boolean canCast() {
			if (Skills.getBoostedLevel(Skill.MAGIC) < level) {
				return false;
			}
			for (int i = 0; i < runes.length; i += 2) {
				int id = runes[i];
				if (Inventory.getAll(item -> item.getId() == id).stream().mapToInt(Item::getQuantity).sum() < runes[i + 1]) {
					return false;
				}
			}
			return true;
		}
	}
}
