// Stand-in for the client: where an overlay is drawn; DYNAMIC draws in canvas coordinates.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
	DYNAMIC,
	BOTTOM_LEFT
}
