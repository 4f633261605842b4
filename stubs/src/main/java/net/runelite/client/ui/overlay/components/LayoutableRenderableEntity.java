// Stand-in for the client: a child of a panel, drawn at the panel's width.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
	Dimension render(Graphics2D graphics, int width);
}
