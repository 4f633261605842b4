package gg.normetro.pvm;

import app.loot.shaman.Cure;
import app.loot.shaman.Food;
import app.loot.shaman.RangePotion;
import app.loot.shaman.ShamanRoom;
import app.loot.shaman.TeleportItem;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireshamans")
public interface SquireShamanConfig extends Config {
	@ConfigItem(keyName = "room", name = "Room")
	default ShamanRoom room() {
		return ShamanRoom.WEST;
	}

	@ConfigItem(keyName = "food", name = "Food")
	default Food food() {
		return Food.SHARK;
	}

	@ConfigItem(keyName = "foodAmount", name = "Food amount")
	default int foodAmount() {
		return 10;
	}

	@ConfigItem(keyName = "cure", name = "Cure")
	default Cure cure() {
		return Cure.ANTIDOTE_PLUS_PLUS;
	}

	@ConfigItem(keyName = "amountOfRemedies", name = "Cure amount")
	default int amountOfRemedies() {
		return 1;
	}

	@ConfigItem(keyName = "teleportItem", name = "Teleport item")
	default TeleportItem teleportItem() {
		return TeleportItem.XERICS_TALISMAN;
	}

	@ConfigItem(keyName = "rangePotion", name = "Range potion")
	default RangePotion rangePotion() {
		return RangePotion.RANGING_POTION;
	}

	@ConfigItem(keyName = "rangePotionAmount", name = "Range potion amount")
	default int rangePotionAmount() {
		return 1;
	}

	@ConfigItem(keyName = "prayerPotionAmount", name = "Prayer potion amount")
	default int prayerPotionAmount() {
		return 4;
	}

	@ConfigItem(keyName = "boneCrusher", name = "Bonecrusher")
	default boolean boneCrusher() {
		return false;
	}

	@ConfigItem(keyName = "stamina", name = "Stamina potion")
	default boolean stamina() {
		return true;
	}

	@ConfigItem(keyName = "alch", name = "High alch")
	default boolean alch() {
		return false;
	}

	@ConfigItem(keyName = "runePouch", name = "Rune pouch")
	default boolean runePouch() {
		return false;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at HP")
	default int eatAt() {
		return 50;
	}

	// -1: the weapon equipped at start is the one re-equipped.
	@ConfigItem(keyName = "weapon", name = "Weapon id")
	default int weapon() {
		return -1;
	}

	@ConfigItem(keyName = "prayFlick", name = "Pray flick")
	default boolean prayFlick() {
		return true;
	}

	@ConfigItem(keyName = "lootValue", name = "Minimum loot value")
	default int lootValue() {
		return 1000;
	}
}
