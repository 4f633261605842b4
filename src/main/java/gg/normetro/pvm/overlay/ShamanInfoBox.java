/*
 * Draws a bottom-left overlay panel showing a title, a status line, the run time, the current task
 * name, whether looting is on, the kill count and the kills per hour. The label texts are produced
 * once, in the static block, by three decoders. The decoders are a Base64-plus-XOR routine and two
 * cipher routines, each fed a digest of a key string. initConstants must run before initLabels,
 * because the label array size, the slot indexes and the cipher mode all come from the constants
 * table. render() reads the plugin's start time and kill count and the task manager's current task
 * on each frame.
 */
package gg.normetro.pvm.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pvm.SquireShamansPlugin;

import app.loot.shaman.ItemLooter;
import app.loot.shaman.ShamanHelper;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ShamanInfoBox extends OverlayPanel {
    private final SquireShamansPlugin plugin;
    private final TaskManager taskManager;
    private final ShamanHelper context;
    private ItemLooter looter;

    @Inject
    private ShamanInfoBox(SquireShamansPlugin plugin, ShamanHelper context, ItemLooter looter)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.context = context;
        this.looter = looter;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    private static String[] labels;
    private static int[] constants;

    static {
        initConstants();
        initLabels();
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // When the plugin's paint is disabled, returning null draws nothing for this frame.
        if(isNonZero(plugin.isPaintDisabled() ? 1 : 0)) return null;
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // Each side of the border gets constants[0], which is 10 pixels.
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[constants[1]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[2]])
                .right(labels[constants[3]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[4]])
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[6]])
                .right(String.valueOf(looter.isEnabled()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[7]])
                .right(String.valueOf(plugin.getKills()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[8]])
                .right("" + perHour(plugin.getKills()))
                .build());
        // The preferred width is 258 + 20 = 278. The height is constants[1], which is 0.
        int baseWidth = constants[9];
        panelComponent.setPreferredSize(new Dimension(baseWidth + constants[10], constants[1]));
        return super.render(graphics);
    }

    // Projects the given amount to an hourly rate over the time since the plugin started.
    public long perHour(int amount)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // When no time has passed since the start, this returns 0 before the division below, which
        // would otherwise divide by zero.
        if(!isZero(duration.isZero() ? 1 : 0)) return 0;

        // The rate is amount × 3,600,000 ms / elapsed ms. For example, 12 kills in 30 minutes
        // (1,800,000 ms) gives 24 per hour. The double result is truncated to an int and then
        // widened to long.
        return (int) ((double) amount * Duration.ofHours(1L).toMillis() / (duration.toMillis()));
    }

    private static String xorDecode(String encoded, String key) {
        // The input is Base64-decoded first, and the XOR runs on the characters of the decoded
        // UTF-8 text.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        for (char c : encoded.toCharArray()) {
            // The key repeats in a cycle, starting at index constants[1], which is 0. With a
            // 3-character key, the fifth character (index 4) is XORed with key[1].
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    private static String decryptAes(String cipherText, String keyString) {
        try {
            // The digest of the key string becomes the raw key bytes.
            byte[] keyBytes = MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and falls through to return null. The label in
            // that slot is then null.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String cipherText, String keyString) {
        try {
            // The digest is cut or padded to constants[11] bytes, which is 8, because a DES key
            // spec takes an 8-byte key.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), constants[11]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 258;
        constants[10] = 20;
        constants[11] = 8;
    }

    private static void initLabels() {
        // The array size comes from constants[11], which is 8, so slots 0 through 7 match the
        // eight indexes that render reads.
        labels = new String[constants[11]];
        labels[constants[1]] = decryptAes("", "");
        labels[constants[2]] = xorDecode("", "");
        labels[constants[3]] = decryptAes("", "");
        labels[constants[4]] = xorDecode("", "");
        labels[constants[5]] = decryptDes("", "");
        labels[constants[6]] = decryptAes("", "");
        labels[constants[7]] = decryptDes("", "");
        labels[constants[8]] = xorDecode("", "");
    }
}
