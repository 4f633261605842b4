package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.World;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to shamans", priority = 10, blocking = true)
public class WalkToShamans extends Task {
   private static String[] strings;
   private static int[] ints;

   private final SquireShamansPlugin plugin;
   private final ShamanHelper context;

   @Override
   public boolean run() {
      if (isNonZero(this.context.isPlayerInRoom() ? 1 : 0)) {
         return ints[0] != 0;
      }

      final Item staminaItem = Inventory.getFirst(item -> item.getName().startsWith(strings[ints[2]]));
      if (isNotNull(staminaItem)) {
         // Drinks only when no stamina boost is active and run energy is at most 20.
         if (!Movement.isStaminaBoosted() && isLessOrEqual(Movement.getRunEnergy(), ints[1])) {
            staminaItem.interact(strings[ints[0]]);
            return ints[2] != 0;
         }
      }

      // A mismatched inventory stops the walk here and returns false.
      if (isZero(this.context.buildInventorySetup().matchesInventory() ? 1 : 0)) {
         return ints[0] != 0;
      }

      final ShamanRoom room = this.context.getRoom();
      // Any other player inside the room's area triggers a hop; the local player is excluded by
      // reference.
      final Player   enemy  = Players.getNearest(player -> room.getArea().contains(player) && isNotSame(player, Players.getLocal()));
      if (isNotNull(enemy)){
         this.hopWorld();
         return ints[0] != 0;
      }

      if (isNonZero(Movement.shouldWalk() ? 1 : 0)) Movement.walkTo(room.getWalkPoint());

      return ints[2] != 0;
   }

   private static <T> boolean isNull(final T value) {
      return value == null;
   }

   private static void initStrings(){
      strings = new String[ints[4]];
      strings[ints[0]] = decryptBlowfish("5rrzsFKqGvY=", "Flxxm");
      strings[ints[2]] = decryptDes("p8tgsiv+RwY=", "UWqkD");
   }

   private static boolean isLessOrEqual(final int left, final int right) {
      return left <= right;
   }

   /**
    * Values: 0 and 1 are the false/true returns and string slots, 20 is the run-energy threshold,
    * -1 means no world chosen, 2 is Cipher.DECRYPT_MODE, and 8 is the DES key length.
    */
   private static void initInts(){
      int[] flags = new int[6];
      flags[0] = 0;
      flags[1] = 20;
      flags[2] = 1;
      flags[3] = -1;
      flags[4] = 2;
      flags[5] = 8;
      ints = flags;
   }

   private static boolean isNonZero(final int value) {
      return value != 0;
   }

   private static boolean isGreater(final int left, final int right) {
      return left > right;
   }

   private static <T> boolean isNotSame(final T left, final T right) {
      return left != right;
   }

   // Key is the first 8 bytes of the MD5 digest of the passphrase.
   private static String decryptDes(final String encoded, final String key) {
      try {
         final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
         final Cipher    cipher = Cipher.getInstance("DES");
         cipher.init(ints[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Returns null on any failure, so the matching slot in strings is left null.
         e.printStackTrace();
         return null;
      }
   }

   private static <T> boolean isNotNull(final T value) {
      return value != null;
   }

   private static boolean isNotEqual(final int left, final int right) {
      return left != right;
   }

   // Key is the MD5 digest of the passphrase.
   private static String decryptBlowfish(final String encoded, final String key) {
      try {
         final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         final Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (final Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initInts must run first, because initStrings sizes its array from ints[4] and both decrypt
      // helpers read ints[4] and ints[5].
      initInts();
      initStrings();
   }

   private static boolean isEqual(final int left, final int right) {
      return left == right;
   }

   // Hops to the plugin's chosen world if set, else the next higher members world, else any members world.
   private void hopWorld() {
      final int targetWorld = this.plugin.getTargetWorld();
      // Already on the chosen world, so the choice is reset to -1 and no hop is made this time.
      if (isEqual(Worlds.getCurrentId(), targetWorld)) {
         this.plugin.setTargetWorld(ints[3]);
         return;
      }

      World world;
      if (isNotEqual(targetWorld, ints[3])) {
         world = Worlds.getFirst(targetWorld);
      } else {
         world = Worlds.getFirst(candidate -> candidate.isNormal() && candidate.isMembers() && isGreater(candidate.getId(), Worlds.getCurrentId()));
      }

      // Both lookups can yield null; if no members world is found at all, nothing is hopped.
      if (isNull(world)) {
         world = Worlds.getFirst(candidate -> candidate.isNormal() && candidate.isMembers());
         if (isNull(world)) {
            return;
         }
      }

      Worlds.hopTo(world);
   }

   @Inject
   public WalkToShamans(final ShamanHelper context, final SquireShamansPlugin plugin) {
      this.context = context;
      this.plugin = plugin;
   }

   private static boolean isZero(final int value) {
      return value == 0;
   }
}
