package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

// Steps off a tile inside a spawn's blast area, from which FightingTask will not attack.
@TaskDesc(name = "Dodging spawns", priority = 21, blocking = true)
public class DefenceTask extends Task {
    private final ShamanHelper context;

    @Inject
    public DefenceTask(ShamanHelper context) {
        this.context = context;
    }

    @Override
    public boolean run() {
        if (!context.isPlayerInRoom()) {
            return false;
        }
        WorldPoint local = Players.getLocal().getWorldLocation();
        if (context.isUnblocked(local)) {
            return false;
        }
        WorldPoint safe = context.getLocalArea().toWorldPointList().stream()
                .filter(point -> context.getRoom().getArea().contains(point) && context.isUnblocked(point))
                .min(Comparator.comparingInt(point -> point.distanceTo(local)))
                .orElse(null);
        if (safe == null) {
            return false;
        }
        return Movement.walkTo(safe);
    }
}
