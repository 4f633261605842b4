package app.loot.shaman;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc( name = "Banking")
public class BankingTask extends Task {
    private final SquireShamanConfig config;
    private static String[] strings;

    private final SquireShamansPlugin plugin;
    private static int[] ints;
    private final static Logger log = LoggerFactory.getLogger(BankingTask.class);

    private final ShamanHelper context;


    public static final int BANK_LIMIT = -(~0x7c54 & 0x7fdd) & (~0x20 & 0x6bff);


    public boolean run() {


        var npc = NPCs.getNearest(strings[0]);

        if (isNull(npc) && isZero(context.isPlayerInRoom()? 1 : 0)) {
            var setup = context.buildInventorySetup();
            if (isZero(setup.matchesInventory()? 1 : 0)) {

                var bank = TileObjects.getNearest(ints[2]);

                if (isNull(bank) || isGreater(bank.distanceTo(Players.getLocal()), ints[3]))
                    return false;

                if (isZero(Movement.shouldWalk()? 1 : 0))
                    return false;


                // the configured weapon or the plugin's weapon, still in the inventory
                var weapon = Inventory.getFirst(i -> isEqual(i.getId(), config.weapon()) || isEqual(i.getId(), plugin.getWeaponId()));
                if (isNotNull(weapon) && isZero(Equipment.contains(weapon.getId())? 1 : 0)) {
                    weapon.interact(strings[1]);
                    return true;
                }

                if (isZero(Bank.isOpen()? 1 : 0)) {
                    bank.interact(strings[2]);
                    return true;
                }

                setup.withdraw();

                sleep(ints[4]);
                return true;
            }

            return false;
        }
        return false;



    }

    static {
        initIntTable();
        initStringTable();

    }

    @Inject
    public BankingTask(SquireShamansPlugin plugin, ShamanHelper context, SquireShamanConfig config) {
        this.plugin = plugin;
        this.context = context;
        this.config = config;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initIntTable() {
        ints = new int[6];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 26711;
        ints[3] = 10;
        ints[4] = 2;
        ints[5] = 3;

    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }


    private static boolean isEqual(int i, int i1) {
        return i == i1;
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

    private static void initStringTable() {
        strings = new String[ints[5]];
        strings[ints[1]] = decryptCipher("", "");
        strings[ints[0]] = decryptCipher("", "");
        strings[ints[4]] = decryptCipher("", "");

    }

}
