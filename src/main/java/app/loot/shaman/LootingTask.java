/*
 * Decides, on each call to run, whether the local player should pick up a ground item, and issues
 * at most one game interaction per call. It asks ItemLooter for the best TileItem, then filters it
 * by the configured room area, the plugin's overlay state, the area of an NPC fighting the player,
 * and its stack value against the configured threshold. It then clicks the item, clicks an
 * inventory item to free a slot, or does nothing, and sets the looter's enabled flag to match each
 * outcome. A static initializer first builds an int table and then a string table filled by three
 * decoding helpers; these supply the action names run uses and the public actions list.
 * initConstants must run before initStrings, because every string slot is addressed through the
 * int table.
 */
package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The name, priority and blocking flag are metadata for the task framework; run() below overrides
 * the Task method that does the work.
 */
@TaskDesc(name = "Looting",
    priority = 20,
    blocking = true
)
public class LootingTask extends Task {
    /**
     * Table of 140 decoded strings filled once by initStrings. Slots 0 to 4 are read directly by
     * run, and slots 5 to 139 are copied into actions. A decoder that throws leaves its slot null.
     */
    private static String[] strings;
    /**
     * Table of 141 ints used as indexes and sizes. Slot 0 holds 0, slots 1 to 4 hold their own
     * index, slot 5 holds 135, slots 6 to 135 hold one less than their index, and slots 136 to 140
     * hold their own index. For example, constants[10] is 9.
     */
    private static int[] constants;
    private final ShamanHelper context;
    private final ItemLooter looter;
    private final SquireShamansPlugin plugin;
    /**
     * Fixed-size list of 135 entries where actions[i] is strings[i + 5] for every i. Arrays.asList
     * backs it with an array, so set works but add and remove throw UnsupportedOperationException.
     * The reference is final, but any caller can still replace elements.
     */
    public static final List<String> actions;
    private static final Logger log = LoggerFactory.getLogger(LootingTask.class);
    private final SquireShamanConfig config;
    static {
        // Order matters: initStrings indexes through constants, and the actions writes below read
        // both tables.
        initConstants();
        initStrings();
        // constants[5] is 135, so the list starts as 135 nulls and each set below fills one slot.
        actions = Arrays.asList(new String[constants[5]]);
        // Each write pairs list index constants[k] with strings[constants[k + 5]]. Here
        // constants[0] is 0 and constants[6] is 5, so actions[0] becomes strings[5]; every later
        // write keeps the same offset of five.
        actions.set(
            constants[0],
            strings[constants[6]]
        );
        actions.set(
            constants[1],
            strings[constants[7]]
        );
        actions.set(
            constants[2],
            strings[constants[8]]
        );
        actions.set(
            constants[3],
            strings[constants[9]]
        );
        actions.set(
            constants[4],
            strings[constants[10]]
        );
        // The list index skips from constants[4] to constants[6] because constants[5] holds the
        // size 135, not an index. constants[6] is 5, so this fills actions[5] with strings[10].
        actions.set(
            constants[6],
            strings[constants[11]]
        );
        actions.set(
            constants[7],
            strings[constants[12]]
        );
        actions.set(
            constants[8],
            strings[constants[13]]
        );
        actions.set(
            constants[9],
            strings[constants[14]]
        );
        actions.set(
            constants[10],
            strings[constants[15]]
        );
        actions.set(
            constants[11],
            strings[constants[16]]
        );
        actions.set(
            constants[12],
            strings[constants[17]]
        );
        actions.set(
            constants[13],
            strings[constants[18]]
        );
        actions.set(
            constants[14],
            strings[constants[19]]
        );
        actions.set(
            constants[15],
            strings[constants[20]]
        );
        actions.set(
            constants[16],
            strings[constants[21]]
        );
        actions.set(
            constants[17],
            strings[constants[22]]
        );
        actions.set(
            constants[18],
            strings[constants[23]]
        );
        actions.set(
            constants[19],
            strings[constants[24]]
        );
        actions.set(
            constants[20],
            strings[constants[25]]
        );
        actions.set(
            constants[21],
            strings[constants[26]]
        );
        actions.set(
            constants[22],
            strings[constants[27]]
        );
        actions.set(
            constants[23],
            strings[constants[28]]
        );
        actions.set(
            constants[24],
            strings[constants[29]]
        );
        actions.set(
            constants[25],
            strings[constants[30]]
        );
        actions.set(
            constants[26],
            strings[constants[31]]
        );
        actions.set(
            constants[27],
            strings[constants[32]]
        );
        actions.set(
            constants[28],
            strings[constants[33]]
        );
        actions.set(
            constants[29],
            strings[constants[34]]
        );
        actions.set(
            constants[30],
            strings[constants[35]]
        );
        actions.set(
            constants[31],
            strings[constants[36]]
        );
        actions.set(
            constants[32],
            strings[constants[37]]
        );
        actions.set(
            constants[33],
            strings[constants[38]]
        );
        actions.set(
            constants[34],
            strings[constants[39]]
        );
        actions.set(
            constants[35],
            strings[constants[40]]
        );
        actions.set(
            constants[36],
            strings[constants[41]]
        );
        actions.set(
            constants[37],
            strings[constants[42]]
        );
        actions.set(
            constants[38],
            strings[constants[43]]
        );
        actions.set(
            constants[39],
            strings[constants[44]]
        );
        actions.set(
            constants[40],
            strings[constants[45]]
        );
        actions.set(
            constants[41],
            strings[constants[46]]
        );
        actions.set(
            constants[42],
            strings[constants[47]]
        );
        actions.set(
            constants[43],
            strings[constants[48]]
        );
        actions.set(
            constants[44],
            strings[constants[49]]
        );
        actions.set(
            constants[45],
            strings[constants[50]]
        );
        actions.set(
            constants[46],
            strings[constants[51]]
        );
        actions.set(
            constants[47],
            strings[constants[52]]
        );
        actions.set(
            constants[48],
            strings[constants[53]]
        );
        actions.set(
            constants[49],
            strings[constants[54]]
        );
        actions.set(
            constants[50],
            strings[constants[55]]
        );
        actions.set(
            constants[51],
            strings[constants[56]]
        );
        actions.set(
            constants[52],
            strings[constants[57]]
        );
        actions.set(
            constants[53],
            strings[constants[58]]
        );
        actions.set(
            constants[54],
            strings[constants[59]]
        );
        actions.set(
            constants[55],
            strings[constants[60]]
        );
        actions.set(
            constants[56],
            strings[constants[61]]
        );
        actions.set(
            constants[57],
            strings[constants[62]]
        );
        actions.set(
            constants[58],
            strings[constants[63]]
        );
        actions.set(
            constants[59],
            strings[constants[64]]
        );
        actions.set(
            constants[60],
            strings[constants[65]]
        );
        actions.set(
            constants[61],
            strings[constants[66]]
        );
        actions.set(
            constants[62],
            strings[constants[67]]
        );
        actions.set(
            constants[63],
            strings[constants[68]]
        );
        actions.set(
            constants[64],
            strings[constants[69]]
        );
        actions.set(
            constants[65],
            strings[constants[70]]
        );
        actions.set(
            constants[66],
            strings[constants[71]]
        );
        actions.set(
            constants[67],
            strings[constants[72]]
        );
        actions.set(
            constants[68],
            strings[constants[73]]
        );
        actions.set(
            constants[69],
            strings[constants[74]]
        );
        actions.set(
            constants[70],
            strings[constants[75]]
        );
        actions.set(
            constants[71],
            strings[constants[76]]
        );
        actions.set(
            constants[72],
            strings[constants[77]]
        );
        actions.set(
            constants[73],
            strings[constants[78]]
        );
        actions.set(
            constants[74],
            strings[constants[79]]
        );
        actions.set(
            constants[75],
            strings[constants[80]]
        );
        actions.set(
            constants[76],
            strings[constants[81]]
        );
        actions.set(
            constants[77],
            strings[constants[82]]
        );
        actions.set(
            constants[78],
            strings[constants[83]]
        );
        actions.set(
            constants[79],
            strings[constants[84]]
        );
        actions.set(
            constants[80],
            strings[constants[85]]
        );
        actions.set(
            constants[81],
            strings[constants[86]]
        );
        actions.set(
            constants[82],
            strings[constants[87]]
        );
        actions.set(
            constants[83],
            strings[constants[88]]
        );
        actions.set(
            constants[84],
            strings[constants[89]]
        );
        actions.set(
            constants[85],
            strings[constants[90]]
        );
        actions.set(
            constants[86],
            strings[constants[91]]
        );
        actions.set(
            constants[87],
            strings[constants[92]]
        );
        actions.set(
            constants[88],
            strings[constants[93]]
        );
        actions.set(
            constants[89],
            strings[constants[94]]
        );
        actions.set(
            constants[90],
            strings[constants[95]]
        );
        actions.set(
            constants[91],
            strings[constants[96]]
        );
        actions.set(
            constants[92],
            strings[constants[97]]
        );
        actions.set(
            constants[93],
            strings[constants[98]]
        );
        actions.set(
            constants[94],
            strings[constants[99]]
        );
        actions.set(
            constants[95],
            strings[constants[100]]
        );
        actions.set(
            constants[96],
            strings[constants[101]]
        );
        actions.set(
            constants[97],
            strings[constants[102]]
        );
        actions.set(
            constants[98],
            strings[constants[103]]
        );
        actions.set(
            constants[99],
            strings[constants[104]]
        );
        actions.set(
            constants[100],
            strings[constants[105]]
        );
        actions.set(
            constants[101],
            strings[constants[106]]
        );
        actions.set(
            constants[102],
            strings[constants[107]]
        );
        actions.set(
            constants[103],
            strings[constants[108]]
        );
        actions.set(
            constants[104],
            strings[constants[109]]
        );
        actions.set(
            constants[105],
            strings[constants[110]]
        );
        actions.set(
            constants[106],
            strings[constants[111]]
        );
        actions.set(
            constants[107],
            strings[constants[112]]
        );
        actions.set(
            constants[108],
            strings[constants[113]]
        );
        actions.set(
            constants[109],
            strings[constants[114]]
        );
        actions.set(
            constants[110],
            strings[constants[115]]
        );
        actions.set(
            constants[111],
            strings[constants[116]]
        );
        actions.set(
            constants[112],
            strings[constants[117]]
        );
        actions.set(
            constants[113],
            strings[constants[118]]
        );
        actions.set(
            constants[114],
            strings[constants[119]]
        );
        actions.set(
            constants[115],
            strings[constants[120]]
        );
        actions.set(
            constants[116],
            strings[constants[121]]
        );
        actions.set(
            constants[117],
            strings[constants[122]]
        );
        actions.set(
            constants[118],
            strings[constants[123]]
        );
        actions.set(
            constants[119],
            strings[constants[124]]
        );
        actions.set(
            constants[120],
            strings[constants[125]]
        );
        actions.set(
            constants[121],
            strings[constants[126]]
        );
        actions.set(
            constants[122],
            strings[constants[127]]
        );
        actions.set(
            constants[123],
            strings[constants[128]]
        );
        actions.set(
            constants[124],
            strings[constants[129]]
        );
        actions.set(
            constants[125],
            strings[constants[130]]
        );
        actions.set(
            constants[126],
            strings[constants[131]]
        );
        actions.set(
            constants[127],
            strings[constants[132]]
        );
        actions.set(
            constants[128],
            strings[constants[133]]
        );
        actions.set(
            constants[129],
            strings[constants[134]]
        );
        actions.set(
            constants[130],
            strings[constants[135]]
        );
        // constants[131] is 130 and constants[5] is 135, so actions[130] gets strings[135]. This
        // keeps the offset of five, because slot 5 is the only one holding 135.
        actions.set(
            constants[131],
            strings[constants[5]]
        );
        // From here the string indexes come from slots 136 to 139, which hold their own index. For
        // example, actions[131] gets strings[136].
        actions.set(
            constants[132],
            strings[constants[136]]
        );
        actions.set(
            constants[133],
            strings[constants[137]]
        );
        actions.set(
            constants[134],
            strings[constants[138]]
        );
        // Last write: constants[135] is 134 and constants[139] is 139, so all 135 list slots, 0 to
        // 134, are now set.
        actions.set(
            constants[135],
            strings[constants[139]]
        );
    }
    /**
     * Guice supplies the four collaborators. Class initialization has already built the static
     * tables by the time any instance exists.
     */
    @Inject
    public LootingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config, ItemLooter looter) {
        this.plugin = plugin;
        this.context = context;
        this.config = config;
        this.looter = looter;
    }

    @Override
    public boolean run() {
        // Fetched once, and reused for the room check and for the NPC filter further down.
        Player local = Players.getLocal();
        // Checked first so that nothing is looted while the player is outside the configured room;
        // the looter is disabled on the way out.
        if (!config.room().getArea().contains(local)) {
            looter.setEnabled(false);
            return false;
        }
        // Returns without touching the looter's enabled flag, so it keeps whatever value the
        // previous call set.
        if (plugin.isOverlayShown()) {
            return false;
        }
        // The looter's Optional is unwrapped to null so that a single check covers the case where
        // nothing is worth taking.
        TileItem item = looter.findBestLoot().orElse(null);
        if (item == null) {
            looter.setEnabled(false);
            return false;
        }
        // The player can be inside the room while the chosen item lies outside it; such items are
        // skipped and looting is disabled.
        if (!config.room().getArea().contains(item)) {
            looter.setEnabled(false);
            return false;
        }
        // Matches an NPC whose name contains strings[4] and which is interacting with the local
        // player, meaning an NPC currently engaged with this player.
        NPC attacking = Combat.getAttackableNPC(npc -> npc.getName().contains(strings[constants[4]]) && npc.getInteracting() == local);
        // An item lying under that NPC's world area is left alone for now. When no such NPC
        // exists, this check passes.
        if (attacking != null && attacking.getWorldArea().contains(item)) {
            looter.setEnabled(false);
            return false;
        }
        // Stack value is unit price times quantity, and a value equal to the threshold counts as
        // low. For example, price 50 and quantity 3 give 150; with lootValue 150 the item enters
        // this branch, while with lootValue 149 it goes straight to normal looting.
        if (Prices.getItemPrice(item.getId()) * item.getQuantity() <= config.lootValue()) {
            // A low-value stackable item is still looted normally when there is room for it
            boolean hasRoom = !Inventory.isFull() || Inventory.contains(item.getId());
            // Entered when the low-value item is not stackable, or when the inventory is full and
            // holds no stack of the same id.
            if (!(hasRoom && item.isStackable())) {
                // Items the looter marks as excluded are still taken here, but only when a slot is
                // free. They use the strings[2] action, which differs from the strings[1] action
                // used for normal pickup.
                if (looter.isExcluded(item) && !Inventory.isFull()) {
                    looter.setEnabled(true);
                    item.interact(strings[constants[2]]);
                    return true;
                }
                // Any other low-value item is skipped, and the looter is disabled.
                looter.setEnabled(false);
                return false;
            }
        }
        // Reached by items above the threshold and by low-value stackables that have room.
        looter.setEnabled(true);
        // This checks fullness only, not whether a matching stack exists. With a full inventory,
        // this path frees a slot instead of picking up, and returns true so that a later call can
        // take the item.
        if (Inventory.isFull()) {
            Item spare = Inventory.getFirst(candidate -> candidate.hasAction(strings[constants[3]]));
            // When no inventory item offers the strings[3] action, there is no way to make room,
            // so looting stops.
            if (spare == null) {
                looter.setEnabled(false);
                return false;
            }
            // Uses strings[0] on the first item that offers strings[3]. Only one item is handled
            // per call.
            spare.interact(strings[constants[0]]);
            return true;
        }
        // Normal pickup, using the strings[1] action on the ground item.
        item.interact(strings[constants[1]]);
        return true;
    }
    /**
     * Hashes the key with MessageDigest, keeps the first constants[9] = 8 bytes as a DES key,
     * Base64-decodes the input, decrypts it and reads the result as UTF-8. Any exception is
     * printed and the method returns null, which leaves the caller's strings slot null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest down to 8 bytes, the DES key length, and pads with
            // zero bytes if the digest were shorter.
            SecretKeySpec ks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, ks);
            byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        // XOR is applied to the UTF-16 chars of the decoded text, not to the raw bytes, so
        // multi-byte UTF-8 sequences become single chars before mixing.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex starts at 0 and advances in step with i, so the key repeats every key.length()
        // chars.
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (i < length) {
            char c = chars[i];
            // With key "ab", chars 0, 1 and 2 are XORed with 'a', 'b' and 'a'. The result is cast
            // back to char because ^ on chars yields an int.
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Fills the index table. The first few slots are written as expressions rather than literals,
     * but each one evaluates to a fixed small number.
     */
    private static void initConstants() {
        constants = new int[141];
        // 0x66 ^ 0x6f is 0x09 and 0xaf ^ 0xb4 is 0x1b. The mask ~0x1b clears bits 0, 1, 3 and 4,
        // so 0x09 & ~0x1b is 0.
        constants[0] = (0x66 ^ 0x6f) & ~(0xaf ^ 0xb4);
        // The string lengths give 1, 2 and 3 for slots 1 to 3.
        constants[1] = "i".length();
        constants[2] = "lb".length();
        constants[3] = "ioq".length();
        constants[4] = 4;
        // 135 is used both as the size of actions and as the strings index that fills
        // actions[130].
        constants[5] = 135;
        constants[6] = 5;
        // From slot 6 through slot 135 each value is one less than its slot, because slot 5 has
        // taken 135 out of the sequence.
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = 15;
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
        constants[22] = 21;
        constants[23] = 22;
        constants[24] = 23;
        constants[25] = 24;
        constants[26] = 25;
        constants[27] = 26;
        constants[28] = 27;
        constants[29] = 28;
        constants[30] = 29;
        constants[31] = 30;
        constants[32] = 31;
        constants[33] = 32;
        constants[34] = 33;
        constants[35] = 34;
        constants[36] = 35;
        constants[37] = 36;
        constants[38] = 37;
        constants[39] = 38;
        constants[40] = 39;
        constants[41] = 40;
        constants[42] = 41;
        constants[43] = 42;
        constants[44] = 43;
        constants[45] = 44;
        constants[46] = 45;
        constants[47] = 46;
        constants[48] = 47;
        constants[49] = 48;
        constants[50] = 49;
        constants[51] = 50;
        constants[52] = 51;
        constants[53] = 52;
        constants[54] = 53;
        constants[55] = 54;
        constants[56] = 55;
        constants[57] = 56;
        constants[58] = 57;
        constants[59] = 58;
        constants[60] = 59;
        constants[61] = 60;
        constants[62] = 61;
        constants[63] = 62;
        constants[64] = 63;
        constants[65] = 64;
        constants[66] = 65;
        constants[67] = 66;
        constants[68] = 67;
        constants[69] = 68;
        constants[70] = 69;
        constants[71] = 70;
        constants[72] = 71;
        constants[73] = 72;
        constants[74] = 73;
        constants[75] = 74;
        constants[76] = 75;
        constants[77] = 76;
        constants[78] = 77;
        constants[79] = 78;
        constants[80] = 79;
        constants[81] = 80;
        constants[82] = 81;
        constants[83] = 82;
        constants[84] = 83;
        constants[85] = 84;
        constants[86] = 85;
        constants[87] = 86;
        constants[88] = 87;
        constants[89] = 88;
        constants[90] = 89;
        constants[91] = 90;
        constants[92] = 91;
        constants[93] = 92;
        constants[94] = 93;
        constants[95] = 94;
        constants[96] = 95;
        constants[97] = 96;
        constants[98] = 97;
        constants[99] = 98;
        constants[100] = 99;
        constants[101] = 100;
        constants[102] = 101;
        constants[103] = 102;
        constants[104] = 103;
        constants[105] = 104;
        constants[106] = 105;
        constants[107] = 106;
        constants[108] = 107;
        constants[109] = 108;
        constants[110] = 109;
        constants[111] = 110;
        constants[112] = 111;
        constants[113] = 112;
        constants[114] = 113;
        constants[115] = 114;
        constants[116] = 115;
        constants[117] = 116;
        constants[118] = 117;
        constants[119] = 118;
        constants[120] = 119;
        constants[121] = 120;
        constants[122] = 121;
        constants[123] = 122;
        constants[124] = 123;
        constants[125] = 124;
        constants[126] = 125;
        constants[127] = 126;
        constants[128] = 127;
        constants[129] = 128;
        constants[130] = 129;
        constants[131] = 130;
        constants[132] = 131;
        constants[133] = 132;
        constants[134] = 133;
        constants[135] = 134;
        // From slot 136 on, each value equals its slot again. Slot 140, holding 140, is read only
        // as the size of strings.
        constants[136] = 136;
        constants[137] = 137;
        constants[138] = 138;
        constants[139] = 139;
        constants[140] = 140;
    }

    /**
     * Same steps as decryptDes, except that the full digest becomes the key and the key and cipher
     * algorithms come from the SecretKeySpec and Cipher.getInstance arguments. It returns null
     * after printing any exception.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec ks = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, ks);
            byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Allocates the string table and fills each slot with one of the three decoders. The
     * assignments are independent of each other, so only the slot each one reaches matters; slot
     * 135 is reached through constants[5] near the end.
     */
    private static void initStrings() {
        // constants[140] is 140, giving slots 0 to 139, exactly the range used by run and by the
        // actions writes.
        strings = new String[constants[140]];
        // Slots 0 to 4 are the ones run reads directly for interaction actions and the NPC name
        // filter.
        strings[constants[0]] = decryptXor("", "");
        strings[constants[1]] = decryptXor("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[8]] = decryptCipher("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptCipher("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[13]] = decryptXor("", "");
        strings[constants[14]] = decryptCipher("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptCipher("", "");
        strings[constants[17]] = decryptDes("", "");
        strings[constants[18]] = decryptXor("", "");
        strings[constants[19]] = decryptDes("", "");
        strings[constants[20]] = decryptCipher("", "");
        strings[constants[21]] = decryptXor("", "");
        strings[constants[22]] = decryptCipher("", "");
        strings[constants[23]] = decryptXor("", "");
        strings[constants[24]] = decryptXor("", "");
        strings[constants[25]] = decryptCipher("", "");
        strings[constants[26]] = decryptCipher("", "");
        strings[constants[27]] = decryptDes("", "");
        strings[constants[28]] = decryptDes("", "");
        strings[constants[29]] = decryptXor("", "");
        strings[constants[30]] = decryptDes("", "");
        strings[constants[31]] = decryptXor("", "");
        strings[constants[32]] = decryptCipher("", "");
        strings[constants[33]] = decryptCipher("", "");
        strings[constants[34]] = decryptCipher("", "");
        strings[constants[35]] = decryptDes("", "");
        strings[constants[36]] = decryptCipher("", "");
        strings[constants[37]] = decryptXor("", "");
        strings[constants[38]] = decryptDes("", "");
        strings[constants[39]] = decryptXor("", "");
        strings[constants[40]] = decryptCipher("", "");
        strings[constants[41]] = decryptDes("", "");
        strings[constants[42]] = decryptXor("", "");
        strings[constants[43]] = decryptXor("", "");
        strings[constants[44]] = decryptCipher("", "");
        strings[constants[45]] = decryptCipher("", "");
        strings[constants[46]] = decryptDes("", "");
        strings[constants[47]] = decryptDes("", "");
        strings[constants[48]] = decryptXor("", "");
        strings[constants[49]] = decryptXor("", "");
        strings[constants[50]] = decryptCipher("", "");
        strings[constants[51]] = decryptXor("", "");
        strings[constants[52]] = decryptCipher("", "");
        strings[constants[53]] = decryptDes("", "");
        strings[constants[54]] = decryptCipher("", "");
        strings[constants[55]] = decryptCipher("", "");
        strings[constants[56]] = decryptXor("", "");
        strings[constants[57]] = decryptCipher("", "");
        strings[constants[58]] = decryptXor("", "");
        strings[constants[59]] = decryptCipher("", "");
        strings[constants[60]] = decryptXor("", "");
        strings[constants[61]] = decryptDes("", "");
        strings[constants[62]] = decryptDes("", "");
        strings[constants[63]] = decryptCipher("", "");
        strings[constants[64]] = decryptXor("", "");
        strings[constants[65]] = decryptDes("", "");
        strings[constants[66]] = decryptXor("", "");
        strings[constants[67]] = decryptDes("", "");
        strings[constants[68]] = decryptDes("", "");
        strings[constants[69]] = decryptCipher("", "");
        strings[constants[70]] = decryptCipher("", "");
        strings[constants[71]] = decryptDes("", "");
        strings[constants[72]] = decryptDes("", "");
        strings[constants[73]] = decryptXor("", "");
        strings[constants[74]] = decryptDes("", "");
        strings[constants[75]] = decryptXor("", "");
        strings[constants[76]] = decryptCipher("", "");
        strings[constants[77]] = decryptXor("", "");
        strings[constants[78]] = decryptDes("", "");
        strings[constants[79]] = decryptXor("", "");
        strings[constants[80]] = decryptCipher("", "");
        strings[constants[81]] = decryptDes("", "");
        strings[constants[82]] = decryptCipher("", "");
        strings[constants[83]] = decryptXor("", "");
        strings[constants[84]] = decryptXor("", "");
        strings[constants[85]] = decryptCipher("", "");
        strings[constants[86]] = decryptDes("", "");
        strings[constants[87]] = decryptXor("", "");
        strings[constants[88]] = decryptDes("", "");
        strings[constants[89]] = decryptDes("", "");
        strings[constants[90]] = decryptCipher("", "");
        strings[constants[91]] = decryptXor("", "");
        strings[constants[92]] = decryptXor("", "");
        strings[constants[93]] = decryptDes("", "");
        strings[constants[94]] = decryptDes("", "");
        strings[constants[95]] = decryptDes("", "");
        strings[constants[96]] = decryptCipher("", "");
        strings[constants[97]] = decryptXor("", "");
        strings[constants[98]] = decryptCipher("", "");
        strings[constants[99]] = decryptCipher("", "");
        strings[constants[100]] = decryptDes("", "");
        strings[constants[101]] = decryptCipher("", "");
        strings[constants[102]] = decryptXor("", "");
        strings[constants[103]] = decryptCipher("", "");
        strings[constants[104]] = decryptCipher("", "");
        strings[constants[105]] = decryptCipher("", "");
        strings[constants[106]] = decryptCipher("", "");
        strings[constants[107]] = decryptCipher("", "");
        strings[constants[108]] = decryptDes("", "");
        strings[constants[109]] = decryptDes("", "");
        strings[constants[110]] = decryptDes("", "");
        strings[constants[111]] = decryptDes("", "");
        strings[constants[112]] = decryptXor("", "");
        strings[constants[113]] = decryptXor("", "");
        strings[constants[114]] = decryptXor("", "");
        strings[constants[115]] = decryptCipher("", "");
        strings[constants[116]] = decryptCipher("", "");
        strings[constants[117]] = decryptDes("", "");
        strings[constants[118]] = decryptCipher("", "");
        strings[constants[119]] = decryptCipher("", "");
        strings[constants[120]] = decryptXor("", "");
        strings[constants[121]] = decryptCipher("", "");
        strings[constants[122]] = decryptCipher("", "");
        strings[constants[123]] = decryptCipher("", "");
        strings[constants[124]] = decryptXor("", "");
        strings[constants[125]] = decryptCipher("", "");
        strings[constants[126]] = decryptCipher("", "");
        strings[constants[127]] = decryptXor("", "");
        strings[constants[128]] = decryptXor("", "");
        strings[constants[129]] = decryptXor("", "");
        strings[constants[130]] = decryptCipher("", "");
        strings[constants[131]] = decryptXor("", "");
        strings[constants[132]] = decryptXor("", "");
        strings[constants[133]] = decryptDes("", "");
        strings[constants[134]] = decryptXor("", "");
        strings[constants[135]] = decryptCipher("", "");
        // constants[5] is 135, so this fills the slot that actions[130] copies.
        strings[constants[5]] = decryptCipher("", "");
        strings[constants[136]] = decryptDes("", "");
        strings[constants[137]] = decryptXor("", "");
        strings[constants[138]] = decryptXor("", "");
        // Last entry: slot 139 feeds actions[134].
        strings[constants[139]] = decryptXor("", "");
    }
}
