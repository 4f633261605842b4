/*
 * Finds particular NPCs near the local player, turns their positions into tile lists, and builds
 * an InventorySetup from the injected SquireShamanConfig. The static initializer fills a shared
 * int table first and a string table second. Every public constant, NPC filter and item id below
 * reads from those arrays, so that order is a precondition for the whole class. Tile checks work
 * in two steps: findNpcAreaPoints gathers 3x3 blocks around matching NPCs, and isUnblocked tests a
 * point against them.
 */
package app.loot.shaman;

import gg.normetro.api.InventorySetup;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@Singleton
public class ShamanHelper {
    public static final int ANIMATION_SPAWN;
    public static final WorldArea AREA_CENTRE;
    public static final WorldPoint POINT_SOUTH_ALT;
    public static final WorldArea AREA_WEST;
    @Inject
    private SquireShamanConfig config;
    /**
     * Shared lookup table read throughout the class; index 0 holds 1, index 1 holds 3, index 2
     * holds 0 and index 12 holds 2, used as offsets, sizes, the plane and array indexes.
     */
    private static int[] intConstants;
    public static final int NPC_ID_SHAMAN;
    public static final WorldArea AREA_EAST;
    public static final WorldPoint POINT_NORTH;
    public static final int ANIMATION_IDLE;
    public static final WorldPoint POINT_WEST;
    public static final WorldPoint POINT_EAST;
    public static final WorldPoint POINT_SOUTH;
    public static final WorldPoint POINT_CENTRE;
    /**
     * Three slots filled by initStringConstants. Index 1 is the name matched by
     * findInteractingNpc, index 2 the name matched by findNpcAreaPoints, and index 0 the text
     * sought in item names.
     */
    private static String[] stringConstants;

    static {
        // The string table's size and slot indexes come from intConstants, so the int table must
        // exist before it and before the field assignments below.
        ShamanHelper.initIntConstants();
        ShamanHelper.initStringConstants();
        ANIMATION_SPAWN = ShamanHelper.intConstants[13];
        ANIMATION_IDLE = ShamanHelper.intConstants[3];
        NPC_ID_SHAMAN = ShamanHelper.intConstants[14];
        // Each of the three areas is an 8x8 block on plane 0 with the same south-west y; they
        // differ only in x.
        AREA_WEST = new WorldArea(ShamanHelper.intConstants[15], ShamanHelper.intConstants[16], ShamanHelper.intConstants[17], ShamanHelper.intConstants[17], ShamanHelper.intConstants[2]);
        AREA_CENTRE = new WorldArea(ShamanHelper.intConstants[18], ShamanHelper.intConstants[16], ShamanHelper.intConstants[17], ShamanHelper.intConstants[17], ShamanHelper.intConstants[2]);
        AREA_EAST = new WorldArea(ShamanHelper.intConstants[19], ShamanHelper.intConstants[16], ShamanHelper.intConstants[17], ShamanHelper.intConstants[17], ShamanHelper.intConstants[2]);
        POINT_WEST = new WorldPoint(ShamanHelper.intConstants[15], ShamanHelper.intConstants[20], ShamanHelper.intConstants[2]);
        POINT_CENTRE = new WorldPoint(ShamanHelper.intConstants[18], ShamanHelper.intConstants[20], ShamanHelper.intConstants[2]);
        POINT_EAST = new WorldPoint(ShamanHelper.intConstants[19], ShamanHelper.intConstants[21], ShamanHelper.intConstants[2]);
        POINT_SOUTH = new WorldPoint(ShamanHelper.intConstants[22], ShamanHelper.intConstants[23], ShamanHelper.intConstants[2]);
        POINT_NORTH = new WorldPoint(ShamanHelper.intConstants[24], ShamanHelper.intConstants[25], ShamanHelper.intConstants[2]);
        POINT_SOUTH_ALT = new WorldPoint(ShamanHelper.intConstants[22], ShamanHelper.intConstants[23], ShamanHelper.intConstants[2]);
    }

    /**
     * Returns one tile list per matching NPC, or an empty set when none match; NPCs on the same
     * tile yield equal lists, which the HashSet stores once.
     */
    public Set<List<WorldPoint>> findNpcAreaPoints() {
        final Set<List<WorldPoint>> area = new HashSet<List<WorldPoint>>();
        // Keeps NPCs whose name equals stringConstants[2] and whose current animation equals the
        // ANIMATION_SPAWN value; the trailing intConstants[0] != 0 test is always true.
        for (final NPC npc : NPCs.getAll(npc -> ShamanHelper.isNonZero(npc.getName().equals(ShamanHelper.stringConstants[ShamanHelper.intConstants[12]]) ? 1 : 0) && ShamanHelper.equalsInt(npc.getAnimation(), ShamanHelper.intConstants[13]) && ShamanHelper.intConstants[0] != 0)) {
            final WorldPoint point = npc.getWorldLocation();
            // Builds a 3x3 block centred on the NPC. An NPC at (1300, 10100) gives x 1299 to 1301
            // and y 10099 to 10101, nine tiles on plane 0 whatever the NPC's own plane.
            final WorldArea pointArea = new WorldArea(point.getX() - ShamanHelper.intConstants[0], point.getY() - ShamanHelper.intConstants[0], ShamanHelper.intConstants[1], ShamanHelper.intConstants[1], ShamanHelper.intConstants[2]);
            area.add(pointArea.toWorldPointList());
        }
        return area;
    }

    // Base64-decodes the data and XORs it with the repeating secret.
    private static String decodeXorString(final String data, final String secret) {
        final String base64Decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] secretChars = secret.toCharArray();
        // The key position starts at 0 and wraps every secretChars.length characters, so the key
        // repeats across the whole decoded text.
        int secretPos = ShamanHelper.intConstants[2];
        for (final char c : base64Decoded.toCharArray()) {
            final int deShiftedChar = (int) c ^ secretChars[secretPos % secretChars.length];
            result.append((char) deShiftedChar);
            ++secretPos;
        }
        return String.valueOf(result);
    }

    public boolean isUnblocked(final WorldPoint point) {
        final Set<List<WorldPoint>> npcAreas = this.findNpcAreaPoints();
        // True when the point lies in none of the blocks, including when no NPC matched and the
        // set is empty.
        return npcAreas.stream().noneMatch(area -> area.contains(point));
    }

    private static void initStringConstants() {
        ShamanHelper.stringConstants = new String[ShamanHelper.intConstants[1]];
        ShamanHelper.stringConstants[ShamanHelper.intConstants[2]] = decryptDes("", "");
        ShamanHelper.stringConstants[ShamanHelper.intConstants[0]] = decodeXorString("", "");
        ShamanHelper.stringConstants[ShamanHelper.intConstants[12]] = decodeXorString("", "");
    }

    private static boolean notEquals(final int n, final int n2) {
        return n != n2;
    }

    // Base64-decodes the ciphertext and decrypts it with DES, keyed by a digest of the secret.
    private static String decryptDes(final String ciphertext, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), ShamanHelper.intConstants[17]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE. The key is the first 8 digest bytes, the length a DES
            // key takes.
            cipher.init(ShamanHelper.intConstants[12], key);
            final byte[] decodedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            final byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure null is returned, so the string slot being filled is left null.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean equalsInt(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isSameObject(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    public List<WorldPoint> getNpcPoints(final NPC npc) {
        if (isNull(npc)) {
            return null;
        }
        return npc.getWorldArea().toWorldPointList();
    }

    /**
     * Returns false when no NPC is interacting with the local player, because intConstants[2] is
     * 0; otherwise compares that NPC's animation with the ANIMATION_IDLE value.
     */
    public boolean isShamanAnimating() {
        final NPC npc = this.findInteractingNpc();
        if (isNull(npc)) {
            return ShamanHelper.intConstants[2] != 0;
        }
        return equalsInt(npc.getAnimation(), ShamanHelper.intConstants[3]);
    }

    /**
     * Picks the tile of the target's own world area that is closest to point by distanceTo; the
     * result is null when target is null or its tile list is empty.
     */
    public WorldPoint findNearestPoint(final WorldPoint point, final NPC target) {
        if (isNull(this.getNpcPoints(target))) {
            return null;
        }
        return this.getNpcPoints(target).stream().min(Comparator.comparingInt(p -> p.distanceTo(point))).orElse(null);
    }

    public boolean isPlayerInRoom() {
        return this.config.room().getArea().contains(Players.getLocal());
    }

    public InventorySetup buildInventorySetup() {
        // The teleport item gets a fixed amount of 1, and the prayer potion uses the fixed id in
        // intConstants[4] with only its amount taken from config.
        final InventorySetup setup = new InventorySetup().add(this.config.food().getFoodId(), this.config.foodAmount()).add(this.config.cure().getItemId(), this.config.amountOfRemedies()).add(this.config.teleportItem().getItemId(), ShamanHelper.intConstants[0]).add(this.config.rangePotion().getItemId(), this.config.rangePotionAmount()).add(ShamanHelper.intConstants[4], this.config.prayerPotionAmount());
        if (ShamanHelper.isNonZero(this.config.boneCrusher() ? 1 : 0)) {
            setup.add(ShamanHelper.intConstants[5], ShamanHelper.intConstants[0]);
        }
        if (ShamanHelper.isNonZero(this.config.stamina() ? 1 : 0)) {
            // Matches any item whose id lies in the inclusive range intConstants[10] to
            // intConstants[11], with quantity 1.
            setup.add(item -> greaterOrEqual(item.getId(), ShamanHelper.intConstants[10]) && lessOrEqual(item.getId(), ShamanHelper.intConstants[11]), ShamanHelper.intConstants[0]);
        }
        if (ShamanHelper.isNonZero(this.config.teleportItem().requiresStaff() ? 1 : 0)) {
            // Since != binds tighter than ^, the predicate is (id differs from both ids) XOR true,
            // so it matches only ids equal to intConstants[8] or intConstants[9]. For id 772:
            // false XOR true gives true.
            setup.add(item -> (notEquals(item.getId(), ShamanHelper.intConstants[8]) && !equalsInt(item.getId(), ShamanHelper.intConstants[9])) ^ ShamanHelper.intConstants[0] != 0, ShamanHelper.intConstants[0]);
        }
        if (ShamanHelper.isNonZero(this.config.alch() ? 1 : 0)) {
            if (ShamanHelper.isNonZero(this.config.runePouch() ? 1 : 0)) {
                // Only the item name is lowercased, so stringConstants[0] must already be
                // lowercase to match.
                setup.add(item -> item.getName().toLowerCase().contains(ShamanHelper.stringConstants[ShamanHelper.intConstants[2]]), ShamanHelper.intConstants[0]);
            } else {
                // Without a pouch, the two rune ids go through the single-argument overload, which
                // passes no explicit amount.
                setup.add(ShamanHelper.intConstants[6]);
                setup.add(ShamanHelper.intConstants[7]);
            }
        }
        return setup;
    }

    private static boolean lessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    public WorldArea getLocalArea() {
        final WorldPoint point = Players.getLocal().getWorldLocation();
        // Same 3x3 shape as the NPC blocks, centred on the local player and fixed to plane 0.
        return new WorldArea(point.getX() - ShamanHelper.intConstants[0], point.getY() - ShamanHelper.intConstants[0], ShamanHelper.intConstants[1], ShamanHelper.intConstants[1], ShamanHelper.intConstants[2]);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public ShamanRoom getRoom() {
        return this.config.room();
    }

    // Table of item ids, animation ids, coordinates and sizes used above.
    private static void initIntConstants() {
        // Size 26 covers indexes 0 to 25, and the class reads every one of them.
        ShamanHelper.intConstants = new int[26];
        ShamanHelper.intConstants[0] = " ".length();
        ShamanHelper.intConstants[1] = "   ".length();
        ShamanHelper.intConstants[2] = 0;
        ShamanHelper.intConstants[3] = ~6 & 0x1BF6;
        ShamanHelper.intConstants[4] = 2434;
        ShamanHelper.intConstants[5] = 13116;
        ShamanHelper.intConstants[6] = 554;
        ShamanHelper.intConstants[7] = 561;
        ShamanHelper.intConstants[8] = 772;
        ShamanHelper.intConstants[9] = 9084;
        ShamanHelper.intConstants[10] = 12625;
        ShamanHelper.intConstants[11] = 12631;
        ShamanHelper.intConstants[12] = "  ".length();
        ShamanHelper.intConstants[13] = 7159;
        ShamanHelper.intConstants[14] = 7157;
        ShamanHelper.intConstants[15] = 1289;
        ShamanHelper.intConstants[16] = 10093;
        ShamanHelper.intConstants[17] = 8;
        ShamanHelper.intConstants[18] = 1309;
        ShamanHelper.intConstants[19] = 1326;
        ShamanHelper.intConstants[20] = 10094;
        ShamanHelper.intConstants[21] = 10095;
        ShamanHelper.intConstants[22] = 1292;
        ShamanHelper.intConstants[23] = 10096;
        ShamanHelper.intConstants[24] = 1313;
        ShamanHelper.intConstants[25] = 10097;
    }

    public NPC findInteractingNpc() {
        // Chooses the nearest NPC named stringConstants[1] whose interaction target is the same
        // object as the local player, compared by reference; isShamanAnimating treats null as no
        // such NPC.
        return NPCs.getNearest(npc -> ShamanHelper.isNonZero(npc.getName().equals(ShamanHelper.stringConstants[ShamanHelper.intConstants[0]]) ? 1 : 0) && isSameObject(npc.getInteracting(), Players.getLocal()) && ShamanHelper.intConstants[0] != 0);
    }

    private static boolean greaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
}
