/*
 * Tests the plug-in's life cycle through Scene: start and stop through the PluginManager, ticks,
 * events posted on the EventBus, the two overlays drawn onto images, and the config read from the
 * ConfigManager. Here Scene is built unstarted, so each test that needs the plug-in running calls
 * started() itself. The config and setup tests never start it.
 */
package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.loot.shaman.Scene;
import app.loot.shaman.ShamanHelper;
import app.loot.shaman.ShamanOverlay;
import app.loot.shaman.ShamanRoom;
import app.loot.shaman.TeleportItem;

import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireShamansPluginTest {
    private final Scene scene = new Scene();

    SquireShamansPluginTest() throws Exception {
    }

    private List<Overlay> overlays() {
        return scene.runeLite.getInjector().getInstance(OverlayManager.class).getOverlays();
    }

    @Test
    void startsAndStopsAsTheClientDoes() throws Exception {
        scene.started();
        // 18 tasks and two overlays on start, with the weapon id read from the equipped crossbow
        // and no target world.
        assertEquals(18, scene.plugin.getManager().getTasks().size());
        assertEquals(2, overlays().size());
        assertTrue(overlays().stream().anyMatch(ShamanInfoBox.class::isInstance));
        assertTrue(overlays().stream().anyMatch(ShamanOverlay.class::isInstance));
        assertNotNull(scene.plugin.getStarted());
        assertEquals(9185, scene.plugin.getWeaponId());
        assertEquals(-1, scene.plugin.getTargetWorld());

        // Stopping removes both overlays, clears the weapon id and stops the task loop.
        scene.plugins.stopPlugin(scene.plugin);
        assertTrue(overlays().isEmpty());
        assertEquals(-1, scene.plugin.getWeaponId());
        assertFalse(scene.plugin.getManager().isRunning());

        // Restarting with nothing equipped leaves the weapon id at -1, so it is read from the
        // equipment on each start.
        scene.client.equipment.clear();
        scene.plugins.startPlugin(scene.plugin);
        assertTrue(scene.plugin.getManager().isRunning());
        assertEquals(-1, scene.plugin.getWeaponId());
    }

    @Test
    void ticksRunTheTasks() throws Exception {
        // One tick lets two tasks act, the prayer orb click and the vial drop. The current task is
        // the vial task, the last that acted.
        scene.started();
        scene.item(385, 1);
        scene.item(229, 1);
        scene.runeLite.tick();
        assertEquals(List.of("click MINIMAP_QUICK_PRAYER_ORB", "item #229 [Drop]"), scene.client.actions);
        assertEquals("Dropping vials", scene.plugin.getManager().getCurrentTask());
    }

    @Test
    void forceStopActsOnce() throws Exception {
        scene.started();
        // The weapon id set between the two force stops survives the second one and the stop, so
        // only the first call resets state; the tick after that sends nothing.
        scene.plugin.forceStop();
        scene.plugin.setWeaponId(5);
        scene.plugin.forceStop();
        scene.plugins.stopPlugin(scene.plugin);
        assertEquals(5, scene.plugin.getWeaponId());

        scene.runeLite.tick();
        assertTrue(scene.client.actions.isEmpty());
    }

    @Test
    void countsKillsOnlyWithTheNpcAndThePlayerInTheRoom() throws Exception {
        scene.started();
        String name = Scene.hidden(SquireShamansPlugin.class, "strings", 0);
        scene.post(new NpcDespawned(new NPC(name, new WorldPoint(1292, 10096, 0))));
        assertEquals(1, scene.plugin.getKills());

        scene.post(new NpcDespawned(new NPC(name + "x", new WorldPoint(1292, 10096, 0))));
        scene.post(new NpcDespawned(new NPC(name, new WorldPoint(1300, 10096, 0))));
        scene.at(1300, 10096);
        scene.post(new NpcDespawned(new NPC(name, new WorldPoint(1292, 10096, 0))));
        assertEquals(1, scene.plugin.getKills());
    }

    @Test
    void deathMessageStops() throws Exception {
        scene.started();
        // A message without the death text keeps the loop running. With it, the loop stops and the
        // overlays go, and a later despawn leaves the weapon id as set.
        String death = Scene.hidden(SquireShamansPlugin.class, "strings", 1);
        scene.post(new ChatMessage("a message"));
        assertTrue(scene.plugin.getManager().isRunning());

        scene.post(new ChatMessage("Oh dear, " + death));
        assertFalse(scene.plugin.getManager().isRunning());
        assertTrue(overlays().isEmpty());
        scene.plugin.setWeaponId(5);
        scene.post(new NpcDespawned(new NPC("x", new WorldPoint(0, 0, 0))));
        assertEquals(5, scene.plugin.getWeaponId());

        // After a restart, a despawn does not stop the loop.
        scene.plugins.startPlugin(scene.plugin);
        scene.post(new NpcDespawned(new NPC("x", new WorldPoint(0, 0, 0))));
        assertTrue(scene.plugin.getManager().isRunning());
    }

    @Test
    void infoBoxDrawsNothingWhilePaintIsDisabled() throws Exception {
        scene.started();
        ShamanInfoBox box = (ShamanInfoBox) overlays().stream().filter(ShamanInfoBox.class::isInstance).findFirst().orElseThrow();
        // Drawn on a 300 by 300 image, the box paints pixel 5, 5. With paint disabled, render
        // returns null and that pixel stays 0.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
        assertNotNull(box.render(image.createGraphics()));
        assertTrue(image.getRGB(5, 5) != 0);

        scene.plugin.setPaintDisabled(true);
        image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
        assertNull(box.render(image.createGraphics()));
        assertEquals(0, image.getRGB(5, 5));
    }

    @Test
    void infoBoxProjectsKillsPerHour() throws Exception {
        scene.started();
        ShamanInfoBox box = (ShamanInfoBox) overlays().stream().filter(ShamanInfoBox.class::isInstance).findFirst().orElseThrow();
        // The start time is set 30 minutes back by reflection. 600 kills in half an hour gives
        // 1200 per hour, and the time that has passed since then can only pull the rate a little
        // below that.
        Field started = SquireShamansPlugin.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(scene.plugin, Instant.now().minus(Duration.ofMinutes(30)));
        long rate = box.perHour(600);
        assertTrue(rate > 1190 && rate <= 1200, "rate " + rate);
    }

    @Test
    void overlayMarksSpawnBlastTiles() throws Exception {
        scene.started();
        // Slot 2 of ShamanHelper's table names a spawn. Tiles 1291 to 1293 in row 10097, one row
        // north of it, are red at each polygon's first corner, while 1295 is left unpainted just
        // inside its corner.
        NPC spawn = scene.npc(2, 1292, 10096);
        spawn.setAnimation(ShamanHelper.ANIMATION_SPAWN);
        BufferedImage frame = scene.runeLite.drawFrame();
        assertTrue(scene.plugin.isOverlayShown());
        for (int x = 1291; x <= 1293; x++) {
            Polygon tile = Perspective.getCanvasTilePoly(scene.client, LocalPoint.fromWorld(scene.client, new WorldPoint(x, 10097, 0)));
            assertEquals(Color.RED.getRGB(), frame.getRGB(tile.xpoints[0], tile.ypoints[0]));
        }
        Polygon outside = Perspective.getCanvasTilePoly(scene.client, LocalPoint.fromWorld(scene.client, new WorldPoint(1295, 10097, 0)));
        assertEquals(0, frame.getRGB(outside.xpoints[0] + 2, outside.ypoints[0] + 2));

        // Without the spawn animation the overlay is no longer shown.
        spawn.setAnimation(-1);
        scene.runeLite.drawFrame();
        assertFalse(scene.plugin.isOverlayShown());
    }

    @Test
    void configComesFromTheConfigManager() throws Exception {
        // Defaults are read without starting the plug-in, and a value set through the
        // ConfigManager shows up on the same config object.
        SquireShamanConfig config = scene.plugin.getConfig();
        assertEquals(ShamanRoom.WEST, config.room());
        assertEquals(-1, config.weapon());
        scene.set("room", ShamanRoom.EAST);
        assertEquals(ShamanRoom.EAST, config.room());
    }

    @Test
    void inventorySetupFollowsTheConfig() throws Exception {
        // The default supplies match. With food raised to 11 they do not, and without 12625 they
        // only match once stamina is off.
        ShamanHelper helper = scene.plugin.getInjector().getInstance(ShamanHelper.class);
        scene.supplies();
        assertTrue(helper.buildInventorySetup().matchesInventory());
        scene.set("foodAmount", 11);
        assertFalse(helper.buildInventorySetup().matchesInventory());
        scene.set("foodAmount", 10);

        scene.client.inventory.removeIf(item -> item.getId() == 12625);
        assertFalse(helper.buildInventorySetup().matchesInventory());
        scene.set("stamina", false);
        assertTrue(helper.buildInventorySetup().matchesInventory());

        // Each option asks for its items: bone crusher; fairy ring staff; alch runes.
        Object[][] options = {{"boneCrusher", true, new int[]{13116}}, {"teleportItem", TeleportItem.QUEST_POINT_CAPE, new int[]{9813, 9084}}, {"alch", true, new int[]{554, 561}}};
        // Options stay set and items stay held, so each check also needs the options enabled
        // before it.
        for (Object[] option : options) {
            scene.set((String) option[0], option[1]);
            assertFalse(helper.buildInventorySetup().matchesInventory(), (String) option[0]);
            for (int id : (int[]) option[2]) {
                scene.item(id, 1);
            }
            assertTrue(helper.buildInventorySetup().matchesInventory(), (String) option[0]);
        }
    }
}
