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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Fighting")
public class FightingTask extends Task {
    private static final Logger log = LoggerFactory.getLogger(FightingTask.class);
    private final SquireShamansPlugin plugin;
    private final ShamanHelper context;
    private final SquireShamanConfig config;
    private static String[] strings;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
    }

    public boolean run() {
        NPC npc = context.findInteractingNpc();
        final Player local = Players.getLocal();
        if (isNotNull(npc) && (isNonZero(this.config.room().getArea().contains(local) ? 1 : 0) && !isNonZero(local.isMoving() ? 1 : 0))) {
            // Matches either the configured weapon id or the plugin's weapon id
            Item weapon = Inventory.getFirst(item -> ((isNotEqual(item.getId(), this.config.weapon()) && !isEqual(item.getId(), this.plugin.getWeaponId())) ? intConstants[0] : intConstants[2]) != 0);
            if (isNotNull(weapon)) {
                weapon.interact(new String[]{strings[intConstants[0]], strings[intConstants[2]], strings[intConstants[3]]});
                return intConstants[2] != 0;
            }
            if (isNotNull(local.getInteracting())) {
                return intConstants[0] != 0;
            }
            final WorldPoint localPoint = local.getWorldLocation();
            if (isZero(this.context.isUnblocked(localPoint) ? 1 : 0)) {
                return intConstants[0] != 0;
            }
            if (isEqual(npc.getAnimation(), intConstants[4])) {
                return intConstants[0] != 0;
            }
            if (isGreater(this.context.findNearestPoint(localPoint, npc).distanceTo(localPoint), intConstants[2])) {
                npc.interact(strings[intConstants[1]]);
                return intConstants[2] != 0;
            }
            return intConstants[0] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[7])[0] = ((0xba ^ 0xbf) & ~(0x46 ^ 0x49));
        intConstants[1] = "   ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = (~0x440e & 0x5ffe);
        intConstants[5] = (0x5d ^ 0x7f ^ (0xb1 ^ 0x97));
        intConstants[6] = (0x65 ^ 0x6d);
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    @Inject
    public FightingTask(final SquireShamansPlugin plugin, final ShamanHelper context, final SquireShamanConfig config) {
        this.plugin = plugin;
        this.context = context;
        this.config = config;
    }

    private static void initStrings() {
        (strings = new String[intConstants[5]])[intConstants[0]] = decryptAes("", "");
        strings[intConstants[2]] = xorDecode("", "");
        strings[intConstants[3]] = decryptAes("", "");
        strings[intConstants[1]] = decryptDes("", "");
    }

    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = intConstants[0];
        final char[] charArray2 = s3.toCharArray();
        for (int length = charArray2.length, i = intConstants[0]; isLess(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
