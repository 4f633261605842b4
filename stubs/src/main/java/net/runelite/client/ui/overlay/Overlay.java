// Stand-in for the client: something drawn over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
	/**
	 * It stays null until set, while the client's overlays start at TOP_LEFT.
	 */
	private OverlayPosition position;
	private OverlayLayer layer;

	public abstract Dimension render(Graphics2D graphics);

	public OverlayPosition getPosition() {
		return position;
	}

	public void setPosition(OverlayPosition position) {
		this.position = position;
	}

	public void setLayer(OverlayLayer layer) {
		this.layer = layer;
	}
}
