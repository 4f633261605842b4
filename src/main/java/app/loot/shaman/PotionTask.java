package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping vials")
public class PotionTask extends Task {
    // Left by a potion after its last dose.
    private static final int VIAL = 229;

    @Inject
    public PotionTask() {
    }

    @Override
    public boolean run() {
        Item vial = Inventory.getFirst(item -> item.getId() == VIAL);
        if (vial == null) {
            return false;
        }
        vial.interact("Drop");
        return true;
    }
}
