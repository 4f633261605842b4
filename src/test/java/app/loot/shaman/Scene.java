package app.loot.shaman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pvm.SquireShamansPlugin;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

// The plug-in loaded as the start loads it, the player on the configured room's walk point with a
// crossbow equipped.
public class Scene {
    public final Client client = new Client();
    public final RuneLite runeLite = new RuneLite(client);
    public final PluginManager plugins = runeLite.getInjector().getInstance(PluginManager.class);
    public final SquireShamansPlugin plugin;

    public Scene() throws Exception {
        plugin = plugins.loadPlugin(SquireShamansPlugin.class);
        client.local = new Player("Squire", ShamanRoom.WEST.getWalkPoint());
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(9185, "Rune crossbow", 1));
    }

    public Scene started() throws Exception {
        plugins.startPlugin(plugin);
        return this;
    }

    public void set(String key, Object value) {
        runeLite.getInjector().getInstance(ConfigManager.class).setConfiguration("squireshamans", key, value);
    }

    public void post(Object event) {
        runeLite.getInjector().getInstance(EventBus.class).post(event);
    }

    // Runs the task and checks that it held back, sending nothing.
    public void holdsBack(Class<? extends Task> type) {
        assertFalse(run(type), type.getSimpleName());
        assertEquals(List.of(), client.actions);
    }

    // Runs the plug-in's own instance of the task.
    public boolean run(Class<? extends Task> type) {
        return plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow().run();
    }

    public void at(int x, int y) {
        client.local.setWorldLocation(new WorldPoint(x, y, 0));
    }

    public Item item(int id, int quantity) {
        Item item = new Item(id, "#" + id, quantity);
        client.inventory.add(item);
        return item;
    }

    // Named as ShamanHelper's table names shamans (slot 1) and spawns (slot 2) at run time.
    public NPC npc(int slot, int x, int y) throws Exception {
        NPC npc = new NPC(hidden(ShamanHelper.class, "stringConstants", slot), new WorldPoint(x, y, 0));
        client.npcs.add(npc);
        return npc;
    }

    // What the default config's setup asks for.
    public void supplies() {
        item(385, 10);
        for (int id : new int[]{5952, 13393, 2444, 12625}) {
            item(id, 1);
        }
        item(2434, 4);
    }

    // A value from the class's own string table, as its code holds it at run time.
    public static String hidden(Class<?> owner, String field, int index) throws ReflectiveOperationException {
        Field table = owner.getDeclaredField(field);
        table.setAccessible(true);
        return ((String[]) table.get(null))[index];
    }
}
