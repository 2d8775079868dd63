// Stand-in for Bukkit's PlayerInventory: not the real Bukkit API; a list of the stacks added.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public void addItem(ItemStack... stacks) {
		items.addAll(Arrays.asList(stacks));
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
