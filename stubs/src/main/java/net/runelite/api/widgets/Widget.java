// Stand-in for the client: an interface component.
package net.runelite.api.widgets;

public class Widget {
	private final WidgetInfo info;

	public Widget(WidgetInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return info.name();
	}
}
