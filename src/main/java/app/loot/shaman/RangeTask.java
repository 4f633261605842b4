package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

// FightingTask attacks only from more than one tile away, so this steps back to the walk point.
@TaskDesc(name = "Keeping range", blocking = true)
public class RangeTask extends Task {
    private final ShamanHelper context;

    @Inject
    public RangeTask(ShamanHelper context) {
        this.context = context;
    }

    @Override
    public boolean run() {
        NPC npc = context.findInteractingNpc();
        if (npc == null || !context.isPlayerInRoom()) {
            return false;
        }
        WorldPoint local = Players.getLocal().getWorldLocation();
        WorldPoint walkPoint = context.getRoom().getWalkPoint();
        if (local.equals(walkPoint) || context.findNearestPoint(local, npc).distanceTo(local) > 1) {
            return false;
        }
        return Movement.walkTo(walkPoint);
    }
}
