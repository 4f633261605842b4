package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc( name = "Restoring Prayer", priority = 11, blocking = true) 
public class RestorePrayerTask extends Task {

    private static String[] strings;

    private static int[] ints;

    private final static Logger log = LoggerFactory.getLogger(RestorePrayerTask.class);


    private static void decryptStrings() {

        String key;
        String encoded;

        key = "";
        encoded = "";

        strings[0] = decryptDes(encoded,key);

        key = "";
        encoded = "";

        strings[1] = decryptDes(encoded,key);

        encoded = "";
        key = "";

        strings[ints[7]] = decryptCipher(encoded,key);
    }

    static {
        initIntTable();
        initStringTable();

    }





    public boolean run() {

        if (Skills.getBoostedLevel(Skill.PRAYER) == Skills.getLevel(Skill.PRAYER)) {

            return ints[0] != 0;
        }

        TileObject altar = TileObjects.getFirstAt(new WorldPoint(ints[1], ints[2], ints[0]), strings[ints[0]]);

        if (isNull(altar)) {

            altar = TileObjects.getNearest(ints[5], ints[6], ints[8]);

            if (isNull(altar)) {
                return ints[0] != 0;
            }
        }

        if (isNotZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            Prayers.toggleQuickPrayer(ints[0] != 0);
            return ints[3] != 0;
        }

        altar.interact(strings[ints[3]], strings[ints[7]]);
        return ints[3] != 0;

    }

    private static boolean isNull(Object o) {return o == null;}

    private static void initIntTable() {
        ints = new int[10];
        ints[0] = 0;
        ints[1] = 2604;
        ints[2] = 3208;
        ints[3] = 1;
        ints[4] = 3;
        ints[5] = 29239;
        ints[6] = 29240;
        ints[7] = 2;
        ints[8] = 29241;
        ints[9] = 8;
    }


    private static String decryptCipher(String ciphertext, String key) {
        try {
            // Convert the key from 'String' to 'SecretKeySpec'
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            // Create the cipher
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // Decode the ciphertext from Base64 and decrypt it
            byte[] decodedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));

            // Perform the decryption
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Return the decrypted string
            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotZero(int i) {
        return i != 0;
    }
    private static String decryptDes(String encryptedText, String secretKey) {
        try {

            // Generate a valid secret key from the provided string
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = Arrays.copyOf(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), ints[9]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            // Initialize the cipher
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            // Decode the Base64 encrypted text
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

            // Decrypt the bytes
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Convert the decrypted bytes to a string
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        strings = new String[ints[4]];

        decryptStrings();

    }

}
