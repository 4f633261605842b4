// Stand-in for the client's API: casting; a cast is recorded.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic {
	private Magic() {
	}

	/**
	 * Records only; nothing is cast.
	 */
	public static void cast(SpellBook.Standard spell) {
		Static.getClient().record("cast " + spell);
	}
}
