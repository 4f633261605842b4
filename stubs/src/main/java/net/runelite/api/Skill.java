// Stand-in for the client: the skills that the plug-in reads.
package net.runelite.api;

public enum Skill {
	HITPOINTS,
	PRAYER,
	RANGED,
	MAGIC
}
