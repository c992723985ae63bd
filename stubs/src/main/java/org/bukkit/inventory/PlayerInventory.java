// Stand-in for Bukkit's PlayerInventory: 36 slots, four armor slots and the held slot.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	/** Helmet, chestplate, leggings, boots. */
	public final ItemStack[] armor = new ItemStack[4];
	public int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}
}
