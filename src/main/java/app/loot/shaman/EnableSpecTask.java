/*
 * Turns on the special attack while the player stands inside the configured room area, depending
 * on which weapon is equipped and how much special energy is left. run leaves early when spec is
 * already on or no weapon is worn. It then tests the lowercased weapon name against two decoded
 * strings in turn, each with its own energy rule. Both strings and all thresholds come from the
 * static tables, which initIntTable must fill before initStringTable reads them, and a true return
 * means toggleSpec was called.
 */
package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(
        name = "Enabling special attack",
        priority = 10
)
public class EnableSpecTask extends Task {
   private static String[] stringTable;
   private final SquireShamanConfig config;
   private static int[] intTable;
   private final ShamanHelper context;

   static {
      // Order matters: initStringTable sizes its array with intTable[5] and indexes it with
      // intTable[0] and intTable[3].
      initIntTable();
      initStringTable();
   }

   private static void initStringTable() {
      stringTable = new String[intTable[5]];
      stringTable[intTable[0]] = decryptBlowfish("", "");
      stringTable[intTable[3]] = decryptDes("", "");
   }

   // Decodes a Base64 DES ciphertext with a key hashed from the given password; null on failure.
   private static String decryptDes(String encoded, String password) {
      try {
         // Same key derivation as the other tasks: the digest is trimmed to intTable[6], 8 bytes,
         // and the mode below, intTable[5], is 2, which is Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intTable[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decodes a Base64 Blowfish ciphertext with a key hashed from the given password; null on failure.
   private static String decryptBlowfish(String encoded, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec((MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8))), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intTable[5], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public EnableSpecTask(ShamanHelper context, SquireShamanConfig config) {
      this.context = context;
      this.config = config;
   }

   public boolean run() {
      Player local = Players.getLocal();
      // Unlike the other tasks, the room test here is the config area containing the local player
      // rather than the helper's check.
      if (!this.config.room().getArea().contains(local)) {
         return intTable[0] != 0;
      }
      // Keeps the task from toggling spec back off when it is already on.
      if (Combat.isSpecEnabled()) {
         return intTable[0] != 0;
      }
      Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
      if (weapon == null) {
         return intTable[0] != 0;
      }
      // Lowercased so the contains tests below ignore the case of the item name.
      String weaponName = weapon.getName().toLowerCase();
      // The first weapon needs at least 50 energy and more than 10 missing health: at 50 energy
      // with 11 missing it toggles, and with 10 missing it falls through.
      if (weaponName.contains(stringTable[intTable[0]])) {
         if (Combat.getSpecEnergy() >= intTable[1]) {
            if (Combat.getMissingHealth() > intTable[2]) {
               Combat.toggleSpec();
               return intTable[3] != 0;
            }
         }
      }
      // Also reached when the first name matched but its conditions failed, so a name holding both
      // strings can still toggle here at 55 energy or more.
      if (weaponName.contains(stringTable[intTable[3]])) {
         if (Combat.getSpecEnergy() >= intTable[4]) {
            Combat.toggleSpec();
            return intTable[3] != 0;
         }
      }
      // No rule matched, so nothing was toggled and the task reports false.
      return intTable[0] != 0;
   }

   private static void initIntTable() {
      intTable = new int[7];
      intTable[0] = 0;
      intTable[1] = 50;
      intTable[2] = 10;
      intTable[3] = " ".length();
      intTable[4] = 55;
      intTable[5] = "  ".length();
      intTable[6] = 8;
   }
}
