/*
 * Drives the trip tasks, the ones between the bank and the room, and compares the action strings
 * the stub client records. Most tests call one task at a time through scene.run, which skips the
 * loop's ordering; the banking test instead ticks the whole loop. JUnit builds a new instance for
 * each test, so each gets a fresh started Scene with the player at 1250, 3700 and full run energy.
 * Every hold-back check needs both a false result and an empty log, so tests clear the log between
 * steps.
 */
package app.loot.shaman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// The tasks between the bank and the room; the player starts outside the room.
class TripTasksTest {
    /**
     * Field initialisers run before the constructor body, so the plug-in starts with the player
     * still on the room's walk point and is only then moved outside.
     */
    private final Scene scene = new Scene().started();
    /**
     * The client's own list, not a copy, so clearing it here clears the client's log.
     */
    private final List<String> actions = scene.client.actions;

    TripTasksTest() throws Exception {
        scene.at(1250, 3700);
        scene.client.runEnergy = 100;
    }


    /**
     * Banking needs both the player on BANK_ENTRY and a Bank chest object on that tile to act.
     */
    private void atTheBank() {
        scene.client.local.setWorldLocation(WalkToBankTask.BANK_ENTRY);
        scene.client.objects.add(new TileObject(26711, "Bank chest", WalkToBankTask.BANK_ENTRY));
    }

    @Test
    void walkingToTheBankWhileTheSetupIsIncomplete() {
        // With an empty inventory the setup is incomplete, and the expected text is "walk " plus
        // WorldPoint.toString of the entry tile.
        assertTrue(scene.run(WalkToBankTask.class));
        assertEquals(List.of("walk " + WalkToBankTask.BANK_ENTRY), actions);
    }

    @Test
    void walkingToTheBankHoldsBack() {
        // Four separate reasons to hold back, each undone before the next: moving, a complete
        // setup, already standing at the bank, and standing at 1290, 10095, beside the shaman
        // tiles the other tests use.
        scene.client.local.setMoving(true);
        scene.holdsBack(WalkToBankTask.class);
        scene.client.local.setMoving(false);
        scene.supplies();
        scene.holdsBack(WalkToBankTask.class);
        scene.client.inventory.clear();
        atTheBank();
        scene.holdsBack(WalkToBankTask.class);
        scene.at(1290, 10095);
        scene.holdsBack(WalkToBankTask.class);
    }

    /**
     * The bank holds only food, so the withdraw is 10 of 385, the default food amount. Two more
     * ticks add nothing and the third acts again, which is the two-tick idle.
     */
    @Test
    void bankingOpensTheBankThenWithdrawsAndIdlesTwoTicks() {
        atTheBank();
        scene.client.bank.add(new Item(385, "#385", 500));
        scene.runeLite.tick();
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("object Bank chest ["));
        actions.clear();
        scene.client.bankOpen = true;
        scene.runeLite.tick();
        assertEquals("Banking", scene.plugin.getManager().getCurrentTask());
        assertEquals(List.of("withdraw 385 x10"), actions);
        scene.runeLite.tick();
        scene.runeLite.tick();
        assertEquals(1, actions.size());
        scene.runeLite.tick();
        assertEquals(2, actions.size());
    }

    @Test
    void bankingEquipsTheWeaponFirst() {
        // With no weapon equipped and the crossbow held, the first action is on item #9185, before
        // any bank action.
        atTheBank();
        scene.client.equipment.clear();
        scene.item(9185, 1);
        assertTrue(scene.run(BankingTask.class));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("item #9185 ["));
    }

    @Test
    void bankingHoldsBack() {
        scene.holdsBack(BankingTask.class);
        atTheBank();
        scene.client.local.setMoving(true);
        scene.holdsBack(BankingTask.class);
        scene.client.local.setMoving(false);
        scene.supplies();
        scene.holdsBack(BankingTask.class);
    }

    @Test
    void walkingToShamansWithTheSetup() {
        scene.supplies();
        assertTrue(scene.run(WalkToShamans.class));
        assertEquals(List.of("walk " + ShamanRoom.WEST.getWalkPoint()), actions);
        actions.clear();
        scene.client.inventory.remove(0);
        scene.holdsBack(WalkToShamans.class);
    }

    @Test
    void walkingToShamansDrinksStaminaOnLowRun() throws Exception {
        // The potion name is built from the task's own string table so that it matches what the
        // task looks for at run time.
        String stamina = Scene.hidden(WalkToShamans.class, "strings", 1) + "(4)";
        scene.client.inventory.add(new Item(12625, stamina, 1));
        scene.client.runEnergy = 20;
        assertTrue(scene.run(WalkToShamans.class));
        assertEquals(List.of("item " + stamina + " [" + Scene.hidden(WalkToShamans.class, "strings", 0) + "]"), actions);
        actions.clear();
        // Once boosted, the task holds back; with no supplies it has no walk to make either.
        scene.client.staminaBoosted = true;
        scene.holdsBack(WalkToShamans.class);
    }

    @Test
    void walkingToShamansHopsAwayFromOtherPlayers() {
        // An other player on a room tile makes the task hop, and run returns false even though it
        // sends the hop. From 302 it skips 303 (not members) and 304 (not normal) and picks 305.
        scene.supplies();
        scene.client.players.add(new Player("Other", new WorldPoint(1292, 10096, 0)));
        scene.client.world = 302;
        scene.client.worlds.addAll(List.of(new World(301, true, true), new World(302, true, true), new World(303, false, true), new World(304, true, false), new World(305, true, true)));
        assertFalse(scene.run(WalkToShamans.class));
        assertEquals(List.of("hop 305"), actions);

        // No higher members world: the first members world.
        scene.client.world = 305;
        scene.run(WalkToShamans.class);
        assertEquals("hop 301", actions.get(1));

        // The chosen world, until the player is on it.
        scene.plugin.setTargetWorld(303);
        scene.run(WalkToShamans.class);
        assertEquals("hop 303", actions.get(2));
        scene.client.world = 303;
        scene.run(WalkToShamans.class);
        assertEquals(3, actions.size());
        assertEquals(-1, scene.plugin.getTargetWorld());
    }

    @Test
    void restoringPrayerAtTheAltar() {
        // Real prayer 70 and boosted 10 with an altar two tiles away: quick prayer is switched off
        // first, and the altar is used on the next run.
        scene.client.levels.put(Skill.PRAYER, 70);
        scene.client.boostedLevels.put(Skill.PRAYER, 10);
        scene.client.objects.add(new TileObject(29240, "Altar", new WorldPoint(1252, 3702, 0)));
        scene.client.quickPrayerEnabled = true;
        assertTrue(scene.run(RestorePrayerTask.class));
        assertEquals(List.of("quick prayer off"), actions);
        actions.clear();
        scene.client.quickPrayerEnabled = false;
        assertTrue(scene.run(RestorePrayerTask.class));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("object Altar ["));
    }

    @Test
    void restoringPrayerHoldsBack() {
        // With no boosted level set, the boosted level equals the real 70, so nothing is missing;
        // with prayer low but no altar, the task also holds back.
        scene.client.levels.put(Skill.PRAYER, 70);
        scene.client.objects.add(new TileObject(29240, "Altar", new WorldPoint(1252, 3702, 0)));
        scene.holdsBack(RestorePrayerTask.class);
        scene.client.objects.clear();
        scene.client.boostedLevels.put(Skill.PRAYER, 10);
        scene.holdsBack(RestorePrayerTask.class);
    }
}
