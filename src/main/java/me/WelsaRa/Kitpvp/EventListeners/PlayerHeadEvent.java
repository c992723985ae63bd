/*
 * Acts on PlayerDeathEvent only through the killer: getKiller gives null when no player caused the
 * death, and then nothing is given.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerHeadEvent implements Listener {

	MainClass plugin;
	public PlayerHeadEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	@EventHandler
	public void onPlayerKill(PlayerDeathEvent e){
		Player killer = e.getEntity().getKiller();
		if(killer != null){
			// The killer gets the victim's head in his inventory, since PlayersDeathEvent clears the drops.
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			meta.setOwner(e.getEntity().getName());
			// getItemMeta hands out a copy, so the owner set above reaches the item only once the
			// meta is stored back here.
			head.setItemMeta(meta);
			killer.getInventory().addItem(head);
		}
	}
}
