/*
 * Restores prayer by drinking a potion when the player is in the room and prayer points have
 * fallen to a threshold; otherwise it does nothing. The static block fills intTable first and then
 * decodes stringTable from it, so run relies on both tables being ready before any instance
 * exists. run finds the first inventory item whose name starts with one decoded string, then
 * interacts with it using the other decoded string as the action.
 */
package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Drinking Prayer Potion"
)
public class DrinkPrayerTask extends Task {
   /**
    * Injected helper whose isPlayerInRoom check gates every action in run.
    */
   private final ShamanHelper context;
   private static String[] stringTable;
   private static int[] intTable;

   public boolean run() {
      if (!this.context.isPlayerInRoom()) {
         // intTable[0] is 0, so this returns false; every early exit in run returns this same
         // false.
         return intTable[0] != 0;
      }
      // Drinking happens only at 15 points or fewer: at 16 points this exits, and at 15 it goes on
      // to look for a potion.
      if (Prayers.getPoints() > intTable[1]) {
         return intTable[0] != 0;
      }
      Item potion = Inventory.getFirst((item) -> {
         return item.getName().startsWith(stringTable[intTable[2]]);
      });
      if (potion == null) {
         return intTable[0] != 0;
      }
      potion.interact(stringTable[intTable[0]]);
      // intTable[2] is 1, so the task reports true only after it has issued the interaction.
      return intTable[2] != 0;
   }

   // Decodes a Base64 DES ciphertext with a key hashed from the given password; null on failure.
   private static String decryptDes(String encoded, String password) {
      try {
         // The digest is cut to intTable[4], 8 bytes, which is the key length DES takes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[4]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intTable[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intTable[3], keySpec);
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
         cipher.init(intTable[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public DrinkPrayerTask(ShamanHelper context) {
      this.context = context;
   }

   static {
      // Must run before initStringTable, which sizes its array and picks its slots and the cipher
      // mode from intTable.
      initIntTable();
      initStringTable();
   }

   private static void initStringTable() {
      stringTable = new String[intTable[3]];
      stringTable[intTable[0]] = decryptBlowfish("", "");
      stringTable[intTable[2]] = decryptDes("", "");
   }

   private static void initIntTable() {
      intTable = new int[5];
      intTable[0] = (114 ^ 0x4c ^ (0x8 ^ 0x14)) & (73 ^ 0x14 ^ (2 ^ 0x61) ^ -" ".length());
      intTable[1] = 15;
      intTable[2] = " ".length();
      intTable[3] = "  ".length();
      intTable[4] = 8;
   }
}
