/*
 * Runs a plugin that hands a fixed list of task classes to its base class and keeps session state
 * that those tasks read and change through the getters and setters. onStart resets the world
 * choice and any deferred stop, shows the overlay and info box, and records the start time and
 * equipped weapon; onStop undoes the overlays and clears the kill count and weapon. Two event
 * handlers count kills when a matching NPC despawns and stop the plugin on a matching chat
 * message. Both compare against strings that the static initializer decrypts from a table of ints,
 * so the int table must be built first.
 */
package gg.normetro.pvm;

import com.google.inject.Provides;

import app.loot.shaman.BankingTask;
import app.loot.shaman.CurePoisonTask;
import app.loot.shaman.DefenceTask;
import app.loot.shaman.DrinkPrayerTask;
import app.loot.shaman.DrinkRangeTask;
import app.loot.shaman.EatFoodTask;
import app.loot.shaman.EnableSpecTask;
import app.loot.shaman.FightingTask;
import app.loot.shaman.HighAlchTask;
import app.loot.shaman.LootingTask;
import app.loot.shaman.PotionTask;
import app.loot.shaman.PrayerFlickTask;
import app.loot.shaman.RangeTask;
import app.loot.shaman.RestorePrayerTask;
import app.loot.shaman.ShamanOverlay;
import app.loot.shaman.StopShamanTask;
import app.loot.shaman.SupplyTask;
import app.loot.shaman.WalkToBankTask;
import app.loot.shaman.WalkToShamans;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;

@PluginDescriptor(
		name = "Squire Shamans"
)
@Extension
@Slf4j
public class SquireShamansPlugin extends SquirePlugin {

	private boolean overlayShown;
	/**
	 * Counts kills for the session; it is cleared in onStop, not in onStart.
	 */
	private int kills;
	/**
	 * Holds -1 from onStart until something calls setTargetWorld.
	 */
	private int targetWorld;

	// Misc
	private int weaponId;
	private boolean enabled;
	private Instant started;
	private boolean inCombat;
	private boolean paused;
	/**
	 * Set by onChatMessage and checked on each NPC despawn, so a stop can be repeated after the
	 * first forceStop; onStart clears it.
	 */
	private boolean pendingStop;
	@Setter
	private boolean ready;
	@Setter
	private boolean waiting;

	//Injects
	@Inject
	private SquireShamanConfig config;
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private ShamanOverlay overlay;
	@Inject
	private ShamanInfoBox infoBox;

	public boolean isOverlayShown() {
		return overlayShown;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public boolean isReady() {
		return ready;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected void onStart() {
		// -1 marks that no world is chosen yet.
		setTargetWorld(-1);
		// A stop deferred in an earlier run does not carry over into this one.
		pendingStop = false;
		overlayManager.add(infoBox);
		overlayManager.add(overlay);
		started = Instant.now();
		// Records the weapon equipped at start, -1 with none. onStop resets it to -1.
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		weaponId = weapon == null ? -1 : weapon.getId();
	}

	public void setInCombat(boolean inCombat) {
		this.inCombat = inCombat;
	}

	public SquireShamanConfig getConfig() {
		return config;
	}

	/**
	 * Gives the task classes to the base class as a new array on each call.
	 */
	protected Class<?>[] tasks() {
		return new Class[]{
				FightingTask.class,
				PrayerFlickTask.class,
				SupplyTask.class,
				EatFoodTask.class,
				CurePoisonTask.class,
				LootingTask.class,
				PotionTask.class,
				StopShamanTask.class,
				WalkToBankTask.class,
				WalkToShamans.class,
				BankingTask.class,
				RestorePrayerTask.class,
				DrinkPrayerTask.class,
				DrinkRangeTask.class,
				RangeTask.class,
				HighAlchTask.class,
				DefenceTask.class,
				EnableSpecTask.class
		};
	}

	public int getKills() {
		return kills;
	}

	/**
	 * Leaves started, targetWorld and the flags unchanged; only the overlays, kills and weapon id
	 * are reset.
	 */
	protected void onStop() {
		overlayManager.remove(infoBox);
		overlayManager.remove(overlay);
		kills = 0;
		weaponId = -1;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setOverlayShown(boolean overlayShown) {
		this.overlayShown = overlayShown;
	}

	public int getTargetWorld() {
		return targetWorld;
	}

	public Instant getStarted() {
		return started;
	}

	public void setTargetWorld(int targetWorld) {
		this.targetWorld = targetWorld;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public boolean isInCombat() {
		return inCombat;
	}

	public boolean isWaiting() {
		return waiting;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return paused;
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned e) {
		// The deferred stop runs first, before the despawned NPC is checked.
		if (pendingStop) forceStop();

		NPC npc = e.getNpc();
		// Counts a kill only if all three hold: the NPC's name equals strings[0], the NPC died
		// inside the configured room area, and the local player is also inside it. A kill seen
		// from outside the room is not counted.
		if (
				strings[0].equals(npc.getName()) &&
						config.room().getArea().contains(npc.getWorldLocation()) &&
						config.room().getArea().contains(Players.getLocal())
		) {
			kills++;
		}
	}

	@Subscribe
	public void onChatMessage(ChatMessage e) {
		if (e.getMessage().contains(strings[1])) {
			// With constants[2] equal to 1, this sets pendingStop to true, so the next NPC despawn
			// also calls forceStop.
			pendingStop = constants[2] != 0;
			Log.info(strings[2]);
			forceStop();
		}
	}

	@Provides
	SquireShamanConfig provideConfig(ConfigManager cfg) {
		return cfg.getConfig(SquireShamanConfig.class);
	}

	// Decrypts the embedded string constants
	private static final class SquireShamansPluginCipher {

		private SquireShamansPluginCipher() {
		}

		private static String decryptDes(final String encrypted, final String password) {
			try {
				// MD5 gives 16 bytes and constants[9] is 0x12 ^ 0x1A = 8, so the key keeps the
				// first 8 bytes, the key length DES takes.
				final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
				final Cipher cipher = Cipher.getInstance("DES");
				// The cipher mode comes from constants[3], which is 2.
				cipher.init(constants[3], key);
				return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (final Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		private static String decryptBlowfish(final String encrypted, final String password) {
			try {
				// Unlike DES, Blowfish takes the full 16-byte MD5 digest as its key.
				final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
				final Cipher cipher = Cipher.getInstance("Blowfish");
				cipher.init(constants[3], key);
				return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			} catch (final Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Builds 20 entries. Worked through, constants[1] is 2 & ~0x3E = 0, and entries 2, 3 and 4 are
	 * 1, 2 and 3, which serve as the array size and indices in initStrings.
	 */
	private static void initConstants() {
		(constants = new int[0x14])[0] = (0x55 ^ 0x47);
		SquireShamansPlugin.constants[1] = ((0x74 ^ 0x76) & ((0x11 ^ 0xC1) ^ (0x66 ^ 0x88) ^ -" ".length()));
		SquireShamansPlugin.constants[2] = " ".length();
		SquireShamansPlugin.constants[3] = "  ".length();
		SquireShamansPlugin.constants[4] = "   ".length();
		SquireShamansPlugin.constants[5] = (1 ^ 5);
		SquireShamansPlugin.constants[6] = (4 ^ 1);
		SquireShamansPlugin.constants[7] = (0x5F ^ 0x59);
		SquireShamansPlugin.constants[8] = ((0xA5 ^ 0xA8) ^ ((0x7B ^ 0x71) & ~(0x85 & 0x82)));
		SquireShamansPlugin.constants[9] = (0x12 ^ 0x1A);
		SquireShamansPlugin.constants[10] = 9;
		SquireShamansPlugin.constants[11] = 10;
		SquireShamansPlugin.constants[12] = 11;
		SquireShamansPlugin.constants[13] = 12;
		SquireShamansPlugin.constants[14] = 13;
		SquireShamansPlugin.constants[15] = 14;
		SquireShamansPlugin.constants[16] = 15;
		SquireShamansPlugin.constants[17] = 16;
		SquireShamansPlugin.constants[18] = 17;
		SquireShamansPlugin.constants[19] = -" ".length();
	}

	static {
		// initStrings reads constants for the array size, indices and cipher settings, so this
		// order must stay.
		initConstants();
		initStrings();
	}

	/**
	 * Fills a 3-entry array: index 0 and 2 by Blowfish, index 1 by DES. Each entry has its own
	 * password.
	 */
	private static void initStrings() {
		(SquireShamansPlugin.strings = new String[SquireShamansPlugin.constants[4]])[SquireShamansPlugin.constants[1]] = SquireShamansPlugin.SquireShamansPluginCipher.decryptBlowfish("b0WBOi1SiKRxgEEWwDYNZ9f5zbBzxfv6", "BnKdK");
		SquireShamansPlugin.strings[SquireShamansPlugin.constants[2]] = SquireShamansPlugin.SquireShamansPluginCipher.decryptDes("QsEiyQXPEOe4FshV9m/YwbCSu5BNJhEY", "PYVVP");
		SquireShamansPlugin.strings[SquireShamansPlugin.constants[3]] = SquireShamansPlugin.SquireShamansPluginCipher.decryptBlowfish("fdO+Zarz7unyHERiDFvlvbEGmPIJEvoI+ALSuVuoGxtGruBsicDxi5KWF6665/ulNEADl/RMtnAvYfI0MjuoPw==", "yrnkN");
	}

	/**
	 * These fields have no initializer. Static initializers run in text order, so an added "=
	 * null" here would wipe out what the static block above has set.
	 */
	private static int[] constants;
	private static String[] strings;

}
