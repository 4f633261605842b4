package app.loot.shaman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

// The tasks that act in the room; the player stands on the room's walk point (1289, 10094).
class RoomTasksTest {
    private final Scene scene = new Scene().started();
    private final List<String> actions = scene.client.actions;

    RoomTasksTest() throws Exception {
    }


    private NPC shamanTargetingThePlayer(int x, int y) throws Exception {
        NPC shaman = scene.npc(1, x, y);
        shaman.setInteracting(scene.client.local);
        return shaman;
    }

    private void spawn(int x, int y) throws Exception {
        scene.npc(2, x, y).setAnimation(ShamanHelper.ANIMATION_SPAWN);
    }

    @Test
    void fightingAttacksTheShamanFromRange() throws Exception {
        NPC shaman = shamanTargetingThePlayer(1293, 10097);
        assertTrue(scene.run(FightingTask.class));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("npc " + shaman.getName() + " ["));
    }

    @Test
    void fightingReequipsTheWeapon() throws Exception {
        shamanTargetingThePlayer(1293, 10097);
        scene.item(9185, 1);
        assertTrue(scene.run(FightingTask.class));
        assertTrue(actions.get(0).startsWith("item #9185 ["));
    }

    @Test
    void fightingHoldsBack() throws Exception {
        NPC shaman = shamanTargetingThePlayer(1290, 10095);
        scene.holdsBack(FightingTask.class);
        shaman.setWorldLocation(new WorldPoint(1293, 10097, 0));
        shaman.setAnimation(ShamanHelper.ANIMATION_IDLE);
        scene.holdsBack(FightingTask.class);
        shaman.setAnimation(-1);
        scene.client.local.setMoving(true);
        scene.holdsBack(FightingTask.class);
        scene.client.local.setMoving(false);
        scene.client.local.setInteracting(shaman);
        scene.holdsBack(FightingTask.class);
        scene.client.local.setInteracting(null);
        spawn(1290, 10095);
        scene.holdsBack(FightingTask.class);
    }

    @Test
    void prayerFlickClicksTheQuickPrayer() {
        scene.client.quickPrayerEnabled = true;
        assertTrue(scene.run(PrayerFlickTask.class));
        assertEquals(List.of("click MINIMAP_QUICK_PRAYER_ORB", "click MINIMAP_QUICK_PRAYER_ORB"), actions);
        actions.clear();
        scene.set("prayFlick", false);
        assertTrue(scene.run(PrayerFlickTask.class));
        assertEquals(List.of(), actions);
        scene.client.quickPrayerEnabled = false;
        assertTrue(scene.run(PrayerFlickTask.class));
        assertEquals(List.of("click MINIMAP_QUICK_PRAYER_ORB"), actions);
    }

    @Test
    void prayerFlickSwitchesTheQuickPrayerOffOutsideTheRoom() {
        scene.at(1250, 3700);
        scene.client.quickPrayerEnabled = true;
        assertTrue(scene.run(PrayerFlickTask.class));
        assertEquals(List.of("quick prayer off"), actions);
        actions.clear();
        scene.client.quickPrayerEnabled = false;
        scene.holdsBack(PrayerFlickTask.class);
    }

    @Test
    void eatingHoldsBackWithNothingToEat() {
        scene.client.levels.put(Skill.HITPOINTS, 99);
        scene.client.boostedLevels.put(Skill.HITPOINTS, 1);
        scene.holdsBack(EatFoodTask.class);
    }

    @Test
    void curingHoldsBackUnpoisonedOrWithoutItems() {
        scene.item(5952, 1);
        scene.holdsBack(CurePoisonTask.class);
        scene.client.inventory.clear();
        scene.client.poisoned = true;
        scene.holdsBack(CurePoisonTask.class);
    }

    private TileItem loot(int id, int price, int x, int y) {
        String name = ItemLooter.lootItems.stream().filter(Objects::nonNull).findFirst().orElseThrow();
        TileItem item = new TileItem(id, name, 1, new WorldPoint(x, y, 0), false);
        scene.client.tileItems.add(item);
        scene.client.prices.put(id, price);
        return item;
    }

    @Test
    void lootingTakesTheMostValuableLootInTheRoom() {
        // The loot names are alch names too, which are looted only with alch on.
        scene.set("alch", true);
        TileItem near = loot(1, 2000, 1290, 10095);
        TileItem dear = loot(2, 5000, 1295, 10099);
        loot(3, 9000, 1300, 10095);
        ItemLooter looter = scene.plugin.getInjector().getInstance(ItemLooter.class);
        assertSame(dear, looter.findBestLoot().orElseThrow());
        assertTrue(scene.run(LootingTask.class));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("ground item " + dear.getName() + " ["));
        assertTrue(looter.isEnabled());

        scene.client.prices.put(1, 5000);
        assertSame(near, looter.findBestLoot().orElseThrow());
    }

    @Test
    void lootingHoldsBack() throws Exception {
        loot(1, 5000, 1290, 10095);
        scene.holdsBack(LootingTask.class);
        scene.set("alch", true);
        // Worth no more than the loot value, with the inventory full.
        scene.client.prices.put(1, 1000);
        for (int slot = 0; slot < 28; slot++) {
            scene.item(995, 1);
        }
        scene.holdsBack(LootingTask.class);
        scene.client.inventory.clear();
        scene.client.prices.put(1, 5000);
        spawn(1295, 10099);
        scene.runeLite.drawFrame();
        scene.holdsBack(LootingTask.class);
        scene.client.npcs.clear();
        scene.runeLite.drawFrame();
        scene.at(1250, 3700);
        scene.holdsBack(LootingTask.class);
        assertFalse(scene.plugin.getInjector().getInstance(ItemLooter.class).isEnabled());
    }

    @Test
    void drinkingPrayerHoldsBack() {
        scene.client.levels.put(Skill.PRAYER, 70);
        scene.holdsBack(DrinkPrayerTask.class);
        scene.client.boostedLevels.put(Skill.PRAYER, 10);
        scene.at(1250, 3700);
        scene.holdsBack(DrinkPrayerTask.class);
        scene.at(1290, 10095);
        scene.holdsBack(DrinkPrayerTask.class);
    }

    @Test
    void drinkingRangeDrinksAnyDoseOnceTheBoostIsLow() {
        scene.client.levels.put(Skill.RANGED, 90);
        scene.client.boostedLevels.put(Skill.RANGED, 96);
        scene.item(171, 1);
        assertTrue(scene.run(DrinkRangeTask.class));
        assertEquals(1, actions.size());
        assertTrue(actions.get(0).startsWith("item #171 ["));
    }

    @Test
    void drinkingRangeHoldsBack() {
        scene.client.levels.put(Skill.RANGED, 90);
        scene.holdsBack(DrinkRangeTask.class);
        scene.item(2444, 1);
        scene.client.boostedLevels.put(Skill.RANGED, 97);
        scene.holdsBack(DrinkRangeTask.class);
        scene.client.boostedLevels.remove(Skill.RANGED);
        scene.at(1250, 3700);
        scene.holdsBack(DrinkRangeTask.class);
    }

    // Named as ItemLooter's alch list names an item at run time.
    private void alchItem() {
        scene.client.inventory.add(new Item(1127, ItemLooter.alchItems.stream().filter(Objects::nonNull).findFirst().orElseThrow(), 1));
    }

    @Test
    void highAlchCastsOnAnAlchItem() {
        scene.set("alch", true);
        scene.client.levels.put(Skill.MAGIC, 55);
        scene.item(554, 5);
        scene.item(561, 1);
        alchItem();
        assertTrue(scene.run(HighAlchTask.class));
        assertEquals("cast HIGH_LEVEL_ALCHEMY", actions.get(0));
        assertTrue(actions.get(1).endsWith(", 2, 0]"));
    }

    @Test
    void highAlchHoldsBack() {
        scene.client.levels.put(Skill.MAGIC, 55);
        scene.item(554, 4);
        scene.item(561, 1);
        alchItem();
        scene.holdsBack(HighAlchTask.class);
        scene.set("alch", true);
        scene.holdsBack(HighAlchTask.class);
        scene.item(554, 1);
        scene.client.levels.put(Skill.MAGIC, 54);
        scene.holdsBack(HighAlchTask.class);
    }

    @Test
    void enablingSpecHoldsBack() {
        scene.client.specEnabled = true;
        scene.holdsBack(EnableSpecTask.class);
        scene.client.specEnabled = false;
        scene.client.equipment.clear();
        scene.holdsBack(EnableSpecTask.class);
        scene.at(1250, 3700);
        scene.holdsBack(EnableSpecTask.class);
    }

    @Test
    void stoppingStopsThePausedPluginInTheRoom() {
        scene.holdsBack(StopShamanTask.class);
        scene.plugin.setPaused(true);
        scene.at(1250, 3700);
        scene.holdsBack(StopShamanTask.class);
        scene.at(1290, 10095);
        assertTrue(scene.run(StopShamanTask.class));
        assertFalse(scene.plugin.getManager().isRunning());
    }

    @Test
    void supplyLeavesForTheBankOnceTheFoodIsGone() {
        assertTrue(scene.run(SupplyTask.class));
        assertEquals(List.of("walk " + WalkToBankTask.BANK_ENTRY), actions);
    }

    @Test
    void supplyHoldsBack() {
        scene.client.local.setMoving(true);
        scene.holdsBack(SupplyTask.class);
        scene.client.local.setMoving(false);
        scene.item(385, 1);
        scene.holdsBack(SupplyTask.class);
        scene.client.inventory.clear();
        scene.at(1250, 3700);
        scene.holdsBack(SupplyTask.class);
    }

    @Test
    void potionDropsEmptyVials() {
        scene.holdsBack(PotionTask.class);
        scene.item(229, 1);
        assertTrue(scene.run(PotionTask.class));
        assertEquals(List.of("item #229 [Drop]"), actions);
    }

    @Test
    void rangeStepsBackToTheWalkPoint() throws Exception {
        scene.at(1291, 10096);
        shamanTargetingThePlayer(1292, 10097);
        assertTrue(scene.run(RangeTask.class));
        assertEquals(List.of("walk " + ShamanRoom.WEST.getWalkPoint()), actions);
    }

    @Test
    void rangeHoldsBack() throws Exception {
        scene.at(1291, 10096);
        NPC shaman = scene.npc(1, 1292, 10097);
        scene.holdsBack(RangeTask.class);
        shaman.setInteracting(scene.client.local);
        shaman.setWorldLocation(new WorldPoint(1293, 10098, 0));
        scene.holdsBack(RangeTask.class);
        scene.at(1289, 10094);
        shaman.setWorldLocation(new WorldPoint(1290, 10095, 0));
        scene.holdsBack(RangeTask.class);
    }

    @Test
    void defenceStepsToTheNearestUnblockedTile() throws Exception {
        scene.at(1290, 10095);
        spawn(1290, 10096);
        assertTrue(scene.run(DefenceTask.class));
        assertEquals(List.of("walk " + new WorldPoint(1289, 10094, 0)), actions);
    }

    @Test
    void defenceHoldsBack() throws Exception {
        scene.at(1290, 10095);
        scene.holdsBack(DefenceTask.class);
        spawn(1290, 10095);
        scene.holdsBack(DefenceTask.class);
    }
}
