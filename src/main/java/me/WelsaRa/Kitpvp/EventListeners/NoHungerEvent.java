/*
 * Cancels every food level change for players while NoHunger.EnableNoHunger is true, so their
 * hunger bar never moves; the flag is read on each event, and entities that are not players are
 * left alone.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class NoHungerEvent implements Listener {

	MainClass plugin;
	public NoHungerEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	 @EventHandler
	public void onPlayerFoodLevel(FoodLevelChangeEvent e){
			if(plugin.config.getBoolean("NoHunger.EnableNoHunger")){
				  if (e.getEntity() instanceof Player) {
		                e.setCancelled(true);
		            }
			}

	}

}
