// Stand-in for the client: the equipment slots that the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot {
	WEAPON
}
