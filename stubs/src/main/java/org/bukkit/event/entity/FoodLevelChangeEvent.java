// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
	private final int level;

	public FoodLevelChangeEvent(Player player, int level) {
		super(player);
		this.level = level;
	}

	/**
	 * No setter here, unlike Bukkit's setFoodLevel.
	 */
	public int getFoodLevel() {
		return level;
	}
}
