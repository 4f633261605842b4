package app.loot.shaman;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;

public enum RangePotion {
    RANGING_POTION(2444, 169, 171, 173),
    DIVINE_RANGING_POTION(23733, 23736, 23739, 23742),
    BASTION_POTION(22461, 22464, 22467, 22470);

    // Four doses first.
    private final int[] doses;

    RangePotion(int... doses) {
        this.doses = doses;
    }

    public int getItemId() {
        return doses[0];
    }

    public Predicate<Item> getFilter() {
        return item -> Arrays.stream(doses).anyMatch(id -> id == item.getId());
    }
}
