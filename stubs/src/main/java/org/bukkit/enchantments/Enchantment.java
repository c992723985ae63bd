// Stand-in for Bukkit's Enchantment: one object per numeric id.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();
	private final int id;

	private Enchantment(int id) {
		this.id = id;
	}

	/**
	 * Unknown ids are created here; Bukkit returns null.
	 */
	public static Enchantment getById(int id) {
		return byId.computeIfAbsent(id, Enchantment::new);
	}

	@Override
	public String toString() {
		return "enchantment " + id;
	}
}
