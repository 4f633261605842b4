/*
 * Eats food when current health has dropped to the configured eat-at level, with priority 100 in
 * its task description. run scans the inventory for the first item offering one decoded action,
 * checks health against config.eatAt(), then interacts using the other decoded string. Both
 * strings come from decryptDes in the static block, which must fill intTable before stringTable.
 */
package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Eating",
        priority = 100
)
public class EatFoodTask extends Task {
   private static String[] stringTable;
   private final SquireShamanConfig config;
   private static final Logger log;
   private static int[] intTable;

   public boolean run() {
      // The lookup runs first, so a run with no matching item returns false without reading
      // health.
      Item food = Inventory.getFirst((item) -> {
         // Read once per item test and then compared exactly, case included, against each of the
         // item's actions.
         String action = stringTable[intTable[1]];
         return item.hasAction((candidate) -> {
            return action.equals(candidate);
         });
      });
      if (food == null) {
         return intTable[0] != 0;
      }
      // Eating happens at or below eatAt: with eatAt 40, health 41 exits and health 40 eats.
      if (Combat.getCurrentHealth() > this.config.eatAt()) {
         return intTable[0] != 0;
      }
      // The interaction uses stringTable[0], a separate entry from the action matched in the
      // search.
      food.interact(stringTable[intTable[0]]);
      return intTable[1] != 0;
   }

   // Decodes a Base64 DES ciphertext with a key hashed from the given password; null on failure.
   private static String decryptDes(String encoded, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[3]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intTable[2] is 2, which is Cipher.DECRYPT_MODE, and intTable[3] on the line above trims
         // the digest to the 8-byte DES key length.
         cipher.init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Inject
   public EatFoodTask(SquireShamanConfig config) {
      this.config = config;
   }

   static {
      initIntTable();
      initStringTable();
      log = LoggerFactory.getLogger(EatFoodTask.class);
   }

   private static void initStringTable() {
      stringTable = new String[intTable[2]];
      stringTable[intTable[0]] = decryptDes("", "");
      stringTable[intTable[1]] = decryptDes("", "");
   }

   private static void initIntTable() {
      intTable = new int[4];
      intTable[0] = 0;
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
      intTable[3] = 8;
   }
}
