package app.loot.shaman;

import gg.normetro.pvm.SquireShamansPlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;

// Outlines the tiles that the spawns' blasts will hit; LootingTask holds off while any are shown.
public class ShamanOverlay extends Overlay {
    private final Client client;
    private final SquireShamansPlugin plugin;
    private final ShamanHelper context;

    @Inject
    public ShamanOverlay(Client client, SquireShamansPlugin plugin, ShamanHelper context) {
        this.client = client;
        this.plugin = plugin;
        this.context = context;
        setPosition(OverlayPosition.DYNAMIC);
        setLayer(OverlayLayer.ABOVE_SCENE);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        Set<List<WorldPoint>> areas = context.findNpcAreaPoints();
        plugin.setOverlayShown(!areas.isEmpty());
        graphics.setColor(Color.RED);
        for (List<WorldPoint> area : areas) {
            for (WorldPoint point : area) {
                LocalPoint local = LocalPoint.fromWorld(client, point);
                if (local == null) {
                    continue;
                }
                Polygon tile = Perspective.getCanvasTilePoly(client, local);
                if (tile != null) {
                    graphics.draw(tile);
                }
            }
        }
        return null;
    }
}
