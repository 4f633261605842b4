// Stand-in for the client's API: widget clicks, recorded.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class WidgetPackets {
	private WidgetPackets() {
	}

	/**
	 * Records only; sends nothing.
	 */
	public static void widgetFirstOption(Widget widget) {
		Static.getClient().record("click " + widget);
	}
}
