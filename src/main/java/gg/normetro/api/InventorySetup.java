package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

// The items a trip needs, each at an amount.
public class InventorySetup {
	private final List<Entry> entries = new ArrayList<>();

	public InventorySetup add(int id, int amount) {
		return add(item -> item.getId() == id, amount);
	}

	public InventorySetup add(Predicate<Item> filter, int amount) {
		entries.add(new Entry(filter, amount, false));
		return this;
	}

	// The whole stack: held while any is held, withdrawn as all.
	public InventorySetup add(int id) {
		entries.add(new Entry(item -> item.getId() == id, 1, true));
		return this;
	}

	public boolean matchesInventory() {
		return entries.stream().allMatch(entry -> held(entry) >= entry.amount);
	}

	// With the bank open: deposits what no entry wants, then withdraws what each entry lacks.
	public void withdraw() {
		Inventory.getAll(item -> entries.stream().noneMatch(entry -> entry.filter.test(item))).stream()
				.map(Item::getId)
				.distinct()
				.forEach(Bank::depositAll);
		for (Entry entry : entries) {
			int lacking = entry.amount - held(entry);
			Item banked = Bank.getFirst(entry.filter);
			if (lacking <= 0 || banked == null) continue;
			if (entry.all) {
				Bank.withdrawAll(banked.getId());
			} else {
				Bank.withdraw(banked.getId(), lacking);
			}
		}
	}

	private static int held(Entry entry) {
		return Inventory.getAll(entry.filter).stream().mapToInt(Item::getQuantity).sum();
	}

	private static final class Entry {
		private final Predicate<Item> filter;
		private final int amount;
		private final boolean all;

		private Entry(Predicate<Item> filter, int amount, boolean all) {
			this.filter = filter;
			this.amount = amount;
			this.all = all;
		}
	}
}
