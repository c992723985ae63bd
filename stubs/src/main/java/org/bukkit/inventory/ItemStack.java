// Stand-in for Bukkit's ItemStack: type, amount, data, enchantments and the skull owner.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private SkullMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/**
	 * Returns the stored meta, not a copy as Bukkit does.
	 */
	public SkullMeta getItemMeta() {
		return meta == null ? new SkullMeta() : meta;
	}

	/**
	 * Always true, for any material.
	 */
	public boolean setItemMeta(SkullMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (data == 0 ? "" : " data " + data) + (enchantments.isEmpty() ? "" : " " + enchantments)
				+ (meta == null ? "" : " owner " + meta.getOwner());
	}
}
