// Stand-in for the client: posted on every game tick.
package net.runelite.api.events;

public class GameTick {
}
