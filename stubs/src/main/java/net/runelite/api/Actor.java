// Stand-in for the client: a player or NPC in the scene.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor implements Locatable {
	private final String name;
	private WorldPoint worldLocation;
	private Actor interacting;
	private int animation = -1;
	private boolean moving;

	protected Actor(String name, WorldPoint worldLocation) {
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName() {
		return name;
	}

	@Override
	public WorldPoint getWorldLocation() {
		return worldLocation;
	}

	/**
	 * RuneLite's Actor has no such setter, since the game moves actors; here tests place them by
	 * hand.
	 */
	public void setWorldLocation(WorldPoint worldLocation) {
		this.worldLocation = worldLocation;
	}

	public Actor getInteracting() {
		return interacting;
	}

	public void setInteracting(Actor interacting) {
		this.interacting = interacting;
	}

	public int getAnimation() {
		return animation;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}
}
