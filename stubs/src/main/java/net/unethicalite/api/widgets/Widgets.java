// Stand-in for the client's API: the interface's widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public final class Widgets {
	private Widgets() {
	}

	/**
	 * Always a new, non-null widget.
	 */
	public static Widget get(WidgetInfo info) {
		return new Widget(info);
	}
}
