// Stand-in for the client: a prayer and its button.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer {
	PROTECT_FROM_MISSILES(WidgetInfo.PRAYER_PROTECT_FROM_MISSILES);

	private final WidgetInfo widgetInfo;

	Prayer(WidgetInfo widgetInfo) {
		this.widgetInfo = widgetInfo;
	}

	public WidgetInfo getWidgetInfo() {
		return widgetInfo;
	}
}
