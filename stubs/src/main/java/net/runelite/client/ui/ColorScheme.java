// Stand-in for the client: its colours.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme {
	/**
	 * This is plain orange, not the client's own shade.
	 */
	public static final Color BRAND_ORANGE = Color.ORANGE;

	private ColorScheme() {
	}
}
