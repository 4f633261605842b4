// Stand-in for the client: a box of lines, one child under the other, on a dark background.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity {
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(130, 0);

	public List<LayoutableRenderableEntity> getChildren() {
		return children;
	}

	public void setBorder(Rectangle border) {
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics) {
		return render(graphics, preferredSize.width);
	}

	@Override
	public Dimension render(Graphics2D graphics, int width) {
		int inner = width - border.x - border.width;
		// Counts one font line per child instead of measuring the children as the client does, so
		// the background fits only single-line children.
		int height = border.y + border.height + children.size() * graphics.getFontMetrics().getHeight();
		graphics.setColor(new Color(0, 0, 0, 160));
		graphics.fillRect(0, 0, width, Math.max(height, preferredSize.height));
		int y = border.y;
		for (LayoutableRenderableEntity child : children) {
			Graphics2D childGraphics = (Graphics2D) graphics.create(border.x, y, inner, height);
			y += child.render(childGraphics, inner).height;
			childGraphics.dispose();
		}
		return new Dimension(width, Math.max(height, preferredSize.height));
	}
}
