// Stand-in for the client: a menu action, sent as its id.
package net.runelite.api;

public enum MenuAction {
	WIDGET_TARGET_ON_WIDGET;

	public int getId() {
		return ordinal();
	}
}
