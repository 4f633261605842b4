/*
 * Tops up the Ranged boost by drinking the configured potion while the player is in the room and
 * the boost has worn down to a threshold. The static block builds intTable before stringTable,
 * whose single entry, decoded by a repeating-key XOR, is the action run passes to interact. The
 * potion is chosen by the filter supplied through the injected config.
 */
package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Drinking Range Potion"
)
public class DrinkRangeTask extends Task {
   private final ShamanHelper context;
   private static String[] stringTable;
   private final SquireShamanConfig config;
   private static int[] intTable;

   public boolean run() {
      if (!this.context.isPlayerInRoom()) {
         return intTable[0] != 0;
      }
      // The boost is boosted minus base level, and drinking happens only when it is 6 or less: at
      // base 90, a boosted 97 (boost 7) exits, while a boosted 96 (boost 6) drinks.
      if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > intTable[1]) {
         return intTable[0] != 0;
      }
      // Null when no inventory item passes the configured filter, which ends the run with false.
      Item potion = Inventory.getFirst(this.config.rangePotion().getFilter());
      if (potion == null) {
         return intTable[0] != 0;
      }
      potion.interact(stringTable[intTable[0]]);
      return intTable[2] != 0;
   }

   @Inject
   public DrinkRangeTask(SquireShamanConfig config, ShamanHelper context) {
      this.config = config;
      this.context = context;
   }

   static {
      initIntTable();
      initStringTable();
   }

   private static void initStringTable() {
      stringTable = new String[intTable[2]];
      stringTable[intTable[0]] = decodeXor("", "");
   }

   // Base64-decodes the input and XORs it with the repeating key.
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intTable[0];
      // The key index advances with every character and wraps by modulo, so a three-character key
      // is applied as k0 k1 k2 k0 and so on across the text.
      while (index < length) {
         char current = chars[index];
         result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }
      return String.valueOf(result);
   }

   private static void initIntTable() {
      intTable = new int[3];
      // Serves as the only string slot and as the false result of every early exit in run.
      intTable[0] = 0;
      intTable[1] = 6;
      intTable[2] = " ".length();
   }
}
