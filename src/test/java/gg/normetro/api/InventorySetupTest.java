/*
 * Checks InventorySetup against the stub client's inventory and bank, which it reaches through
 * Static. The setup wants five of 385, two items with an id from 12625 to 12631 matched by a
 * predicate, and 561 with no amount given.
 */
package gg.normetro.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class InventorySetupTest {
    private final Client client = new Client();
    private final InventorySetup setup = new InventorySetup()
            .add(385, 5)
            .add(item -> item.getId() >= 12625 && item.getId() <= 12631, 2)
            .add(561);

    InventorySetupTest() {
        Static.setClient(client);
    }

    @Test
    void matchesWhenEveryEntryIsHeldAtItsAmount() {
        client.inventory.add(new Item(385, "a", 3));
        client.inventory.add(new Item(385, "a", 2));
        client.inventory.add(new Item(12625, "b", 1));
        client.inventory.add(new Item(12631, "b", 1));
        client.inventory.add(new Item(561, "c", 1));
        assertTrue(setup.matchesInventory());

        client.inventory.remove(1);
        assertFalse(setup.matchesInventory());
    }

    @Test
    void withdrawsWhatEachEntryLacksAfterDepositingTheRest() {
        client.inventory.add(new Item(385, "a", 2));
        client.inventory.add(new Item(12631, "b", 2));
        client.inventory.add(new Item(995, "d", 100));
        client.bank.add(new Item(385, "a", 100));
        client.bank.add(new Item(12627, "b", 10));
        client.bank.add(new Item(561, "c", 500));
        setup.withdraw();
        assertEquals(List.of("deposit-all 995", "withdraw 385 x3", "withdraw-all 561"), client.actions);
    }

    @Test
    void withdrawsNothingTheBankLacks() {
        // Every entry is lacking, but the bank is empty, so nothing is sent.
        setup.withdraw();
        assertEquals(List.of(), client.actions);
    }
}
