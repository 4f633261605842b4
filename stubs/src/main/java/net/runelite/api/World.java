// Stand-in for the client: a game world.
package net.runelite.api;

public class World {
	private final int id;
	private final boolean members;
	private final boolean normal;

	public World(int id, boolean members, boolean normal) {
		this.id = id;
		this.members = members;
		this.normal = normal;
	}

	public int getId() {
		return id;
	}

	public boolean isMembers() {
		return members;
	}

	// Not a PvP, deadman or other special world.
	public boolean isNormal() {
		return normal;
	}
}
