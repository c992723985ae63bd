/*
 * On each player death, takes away what the player had from the plugin: item drops, the entry in
 * the plugin's set of kit holders, and potion effects.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;

public class PlayersDeathEvent implements Listener{

	MainClass plugin;
	public PlayersDeathEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		if (p != null) {
            // Clearing the drop list means no items fall where the player died.
            e.getDrops().clear();
            // The player's name is removed from plugin.playersWithKit.
            plugin.playersWithKit.remove(p.getName());
            // Each active effect is removed by its type, so none remain after death.
            for (PotionEffect effect : p.getActivePotionEffects())
                p.removePotionEffect(effect.getType());
        }

	}
}
