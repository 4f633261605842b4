package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Leaving for supplies", priority = 10, blocking = true)
public class SupplyTask extends Task {
    private final ShamanHelper context;
    private final SquireShamanConfig config;

    @Inject
    public SupplyTask(ShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!context.isPlayerInRoom()) {
            return false;
        }
        if (Inventory.contains(config.food().getFoodId())) {
            return false;
        }
        if (!Movement.shouldWalk()) {
            return false;
        }
        return Movement.walkTo(WalkToBankTask.BANK_ENTRY);
    }
}
