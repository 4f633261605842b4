// Stand-in for the client: the widgets that the plug-in clicks, sent as their ids.
package net.runelite.api.widgets;

public enum WidgetInfo {
	INVENTORY,
	MINIMAP_QUICK_PRAYER_ORB,
	PRAYER_PROTECT_FROM_MISSILES;

	/**
	 * This is the ordinal here, not the client's packed group and child id.
	 */
	public int getId() {
		return ordinal();
	}
}
