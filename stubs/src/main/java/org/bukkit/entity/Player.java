// Stand-in for Bukkit's Player: health, food, potion effects, inventory, the open inventory and the last killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
	private final CraftServer server;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health = 20;
	public int foodLevel = 20;
	public Inventory openInventory;
	public Player killer;

	public Player(String name, CraftServer server) {
		super(name, false);
		this.server = server;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Fixed at 20 in this stub; Bukkit returns the player's set maximum.
	 */
	public double getMaxHealth() {
		return 20;
	}

	/**
	 * No range check here; Bukkit throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.heldItemSlot);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.heldItemSlot, item);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public Player getKiller() {
		return killer;
	}
}
