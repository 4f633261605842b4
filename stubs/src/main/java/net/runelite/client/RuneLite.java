// Stand-in for the client: builds the client's injector, loads the plug-in as the client does, and
// (main) lays a small scene, posts game ticks and draws the overlays into target/overlays.png.
package net.runelite.client;

import app.loot.shaman.WalkToBankTask;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.client.Static;

public class RuneLite {
	private final Injector injector;

	public RuneLite(Client client) {
		Static.setClient(client);
		// Binds only the Client.
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
	}

	public Injector getInjector() {
		return injector;
	}

	// One game tick: a frame, then the tick's event.
	public void tick() {
		drawFrame();
		injector.getInstance(EventBus.class).post(new GameTick());
	}

	// Every added overlay: dynamic ones in canvas coordinates, the others at the top left.
	public BufferedImage drawFrame() {
		int size = LocalPoint.SCENE_SIZE * Perspective.TILE_SIZE;
		BufferedImage frame = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = frame.createGraphics();
		for (Overlay overlay : List.copyOf(injector.getInstance(OverlayManager.class).getOverlays())) {
			Graphics2D overlayGraphics = (Graphics2D) graphics.create();
			// Every non-dynamic overlay is drawn at the same corner, whatever its position, so
			// several of them overlap, unlike the client, which lays them out by position.
			if (overlay.getPosition() != OverlayPosition.DYNAMIC) {
				overlayGraphics.translate(10, 10);
			}
			overlay.render(overlayGraphics);
			overlayGraphics.dispose();
		}
		graphics.dispose();
		return frame;
	}

	public static void main(String[] args) throws Exception {
		Client client = new Client();
		RuneLite runeLite = new RuneLite(client);
		PluginManager pluginManager = runeLite.getInjector().getInstance(PluginManager.class);
		SquireShamansPlugin plugin = pluginManager.loadPlugin(SquireShamansPlugin.class);
		SquireShamanConfig config = plugin.getConfig();

		// In the configured room with a crossbow, one food and an empty vial, the quick prayer on.
		client.local = new Player("Squire", config.room().getWalkPoint());
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(9185, "Rune crossbow", 1));
		Item food = new Item(config.food().getFoodId(), "Shark", 1);
		client.inventory.add(food);
		client.inventory.add(new Item(229, "Vial", 1));
		client.levels.put(Skill.HITPOINTS, 70);
		client.levels.put(Skill.PRAYER, 70);
		client.quickPrayerEnabled = true;
		pluginManager.startPlugin(plugin);

		for (int tick = 1; tick <= 6; tick++) {
			if (tick == 3) {
				client.inventory.remove(food);
			}
			if (tick == 5) {
				// At the bank, open, with food and prayer potions.
				client.local.setWorldLocation(WalkToBankTask.BANK_ENTRY);
				client.objects.add(new TileObject(26711, "Bank chest", WalkToBankTask.BANK_ENTRY));
				client.bank.add(new Item(config.food().getFoodId(), "Shark", 500));
				client.bank.add(new Item(2434, "Prayer potion(4)", 100));
				client.bankOpen = true;
			}
			int seen = client.actions.size();
			runeLite.tick();
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.actions.subList(seen, client.actions.size()));
		}
		ImageIO.write(runeLite.drawFrame(), "png", new File("target/overlays.png"));
		pluginManager.stopPlugin(plugin);
	}
}
