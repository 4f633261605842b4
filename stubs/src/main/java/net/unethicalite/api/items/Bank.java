// Stand-in for the client's API: the bank; deposits and withdrawals are recorded.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Bank {
	private Bank() {
	}

	public static boolean isOpen() {
		return Static.getClient().bankOpen;
	}

	public static Item getFirst(Predicate<Item> filter) {
		return Static.getClient().bank.stream().filter(filter).findFirst().orElse(null);
	}

	/**
	 * The bank and inventory lists stay unchanged, unlike the client, where the items move.
	 */
	public static void withdraw(int id, int amount) {
		Static.getClient().record("withdraw " + id + " x" + amount);
	}

	public static void withdrawAll(int id) {
		Static.getClient().record("withdraw-all " + id);
	}

	public static void depositAll(int id) {
		Static.getClient().record("deposit-all " + id);
	}
}
