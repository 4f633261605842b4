// Stand-in for the client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item {
	private final int id;
	private final String name;
	private final int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions) {
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	// Its place in the inventory.
	public int getSlot() {
		// Found by identity in the client's inventory list, so an item from the bank or the
		// equipment gives -1 here.
		return Static.getClient().inventory.indexOf(this);
	}

	public boolean hasAction(String... names) {
		return Arrays.stream(actions).anyMatch(Arrays.asList(names)::contains);
	}

	public boolean hasAction(Predicate<String> filter) {
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String... actions) {
		Static.getClient().record("item " + name + " " + Arrays.toString(actions));
	}

	public void interact(int identifier, int opcode, int param0, int param1) {
		Static.getClient().record("item " + name + " " + Arrays.toString(new int[]{identifier, opcode, param0, param1}));
	}
}
