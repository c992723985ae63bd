/*
 * Acts only on right clicks, in the air or on a block, by a player holding mushroom soup below max
 * health; other actions, items, or a player at full health pass through unchanged.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SoupEvent implements Listener {

	MainClass plugin;
	public SoupEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	@EventHandler
	public void onSoup(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// Soup heals 7 below full health, at most up to it, and leaves a bowl.
			if(p.getItemInHand() != null && p.getItemInHand().getType() == Material.MUSHROOM_SOUP && p.getHealth() < p.getMaxHealth()){
				// E.g. 10 of 20 health becomes 17, and 17 becomes min(24, 20) = 20.
				p.setHealth(Math.min(p.getHealth() + 7, p.getMaxHealth()));
				p.setItemInHand(new ItemStack(Material.BOWL));
			}
		}
	}
}
