/*
 * Cancels each PlayerDropItemEvent delivered to it once it is registered as a listener, so a drop
 * attempt leaves the item with the player.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class NoDropEvent implements Listener {

	MainClass plugin;
	public NoDropEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e){
		// Players keep every item: no drop goes through.
		e.setCancelled(true);
	}
}
