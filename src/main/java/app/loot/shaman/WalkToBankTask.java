/*
 * Walks the player back toward a bank when a bank trip is due. The framework calls run(), which
 * checks in turn whether the player is in the room, whether the inventory already matches the
 * built setup, whether a bank object with id constants[2] is within constants[3] tiles, and
 * whether Movement says a walk step is needed. Only when every one of these checks passes does it
 * walk to BANK_ENTRY. The static block fills the shared constants table before building the two
 * destination points from it.
 */
package app.loot.shaman;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to bank",
        priority = 10,
        blocking = true
)
public class WalkToBankTask extends Task {

    /**
     * Built in the static block from constants[6], constants[7] and constants[0], so x=1247,
     * y=3739, plane 0.
     */
    public static final WorldPoint BANK_ENTRY;
    /**
     * Built the same way from constants[8] and constants[9], so x=1302, y=3762, plane 0.
     */
    public static final WorldPoint BANK_FALLBACK;

    private final SquireShamanConfig config;
    private final ShamanHelper context;

    @Inject
    public WalkToBankTask(ShamanHelper context, SquireShamanConfig config)
    {
        this.context = context;
        this.config = config;
    }

    private static int[] constants;

    /**
     * Chooses a destination by the player's current region ID: BANK_FALLBACK when the region
     * equals constants[4] or constants[5], BANK_ENTRY for any other region. It reports false in
     * every case.
     */
    private boolean walkToBank()
    {
        int regionID = Players.getLocal().getWorldLocation().getRegionID();

        if(isNotEqual(regionID, constants[4]) && !isEqual(regionID, constants[5]))
        {
            Movement.walkTo(BANK_ENTRY);
        }
        else
        {
            Movement.walkTo(BANK_FALLBACK);
        }
        // constants[0] is 0, so this comparison yields false.
        return constants[0] != 0;
    }
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }
    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    static {
        // This must run first, because both points below read their coordinates from the table it
        // creates.
        initConstants();
        BANK_ENTRY = new WorldPoint(constants[6], constants[7], constants[0]);
        BANK_FALLBACK = new WorldPoint(constants[8], constants[9], constants[0]);
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 26711;
        constants[3] = 10;
        constants[4] = 10290;
        constants[5] = 10546;
        constants[6] = 1247;
        constants[7] = 3739;
        constants[8] = 1302;
        constants[9] = 3762;
    }

    @Override
    public boolean run()
    {
        // While the player is in the room, the task does nothing and reports false.
        if(isNonZero(context.isPlayerInRoom() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        // An inventory that already matches the setup needs no bank trip.
        if(context.buildInventorySetup().matchesInventory()) return constants[0] != 0;
        TileObject bank = TileObjects.getNearest(constants[2]);
        // getNearest may return null when no object with that id is loaded, so the distance check
        // only runs for a found object. For example, a bank 7 tiles away is within the limit of
        // 10, and the task stops there.
        if(isNotNull(bank))
        {
            if(isAtMost(bank.distanceTo(Players.getLocal()), constants[3])) return constants[0] != 0;
        }
        // When Movement reports that no new walk step is needed, the task waits and reports false.
        if(isZero(Movement.shouldWalk() ? 1 : 0)) return constants[0] != 0;

        // The result of walkTo is the task's result. It is reached only after each earlier check
        // has passed.
        return Movement.walkTo(BANK_ENTRY);
    }
}
