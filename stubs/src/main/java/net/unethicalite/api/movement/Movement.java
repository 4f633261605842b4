// Stand-in for the client's API: walking and run energy; a walk is recorded.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement {
	private Movement() {
	}

	/**
	 * Records only and always returns true; no walk starts.
	 */
	public static boolean walkTo(WorldPoint point) {
		Static.getClient().record("walk " + point);
		return true;
	}

	// A new walk is due once the player stands still.
	public static boolean shouldWalk() {
		return !Players.getLocal().isMoving();
	}

	public static boolean isStaminaBoosted() {
		return Static.getClient().staminaBoosted;
	}

	public static int getRunEnergy() {
		return Static.getClient().runEnergy;
	}
}
