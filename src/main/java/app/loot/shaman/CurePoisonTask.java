package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc( name = "Curing Poison", priority = 2)
public class CurePoisonTask extends Task {

    private static String[] strings;
    private final static Logger log = LoggerFactory.getLogger(CurePoisonTask.class);

    private static void decryptStrings() {

        String key;
        String encoded;

        key = "";
        encoded = "";

        strings[0] = decryptDes(encoded,key);


        key = "";
        encoded = "";
        strings[1] = xorDecode(encoded,key);

        key = "";
        encoded = "";

        strings[2] = decryptDes(encoded,key);

    }

    private static int[] ints;

    static {
        initIntTable();
        initStringTable();

    }

    public boolean run() {
        if (isZero(Combat.isPoisoned() ? 1 : 0)) {
            return ints[0] != 0;
        }

        Item antidote = Inventory.getFirst(i -> isNotZero(i.getName().toLowerCase().contains(strings[ints[1]]) ? 1 : 0) && isNotZero(i.hasAction(strings[ints[2]]) ? 1 : 0));



        if (isNull(antidote)) {
            return ints[0] != 0;
        }

        antidote.interact(strings[ints[0]]);

        return ints[1] != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotZero(int i) {
        return i != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String decryptDes(String encryptedText, String secretKey) {
        try {

            // Generate a valid secret key from the provided string
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = Arrays.copyOf(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), ints[4]);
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

    private static String xorDecode(String encodedText, String secretKey) {
        String decodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decryptedText = new StringBuilder();

        char[] key = secretKey.toCharArray();
        int keyIndex = 0;

        for (char c : decodedText.toCharArray()) {
            char xorChar = (char) (c ^ key[keyIndex % key.length]);
            decryptedText.append(xorChar);
            keyIndex++;
        }

        return decryptedText.toString();
    }

    private static void initStringTable() {
        strings = new String[ints[3]];

        decryptStrings();

    }

    private static void initIntTable() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 8;

    }
    }
