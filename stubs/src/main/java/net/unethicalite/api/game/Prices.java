// Stand-in for the client's API: item prices; unknown items are worth nothing.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Prices {
	private Prices() {
	}

	public static int getItemPrice(int id) {
		return Static.getClient().prices.getOrDefault(id, 0);
	}
}
