// Stand-in for Bukkit's Material: the item types the plugin and its kits use, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), IRON_SWORD(267), DIAMOND_SWORD(276), BOWL(281), MUSHROOM_SOUP(282), IRON_HELMET(306), IRON_CHESTPLATE(307),
	IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312),
	DIAMOND_BOOTS(313), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
