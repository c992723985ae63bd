/*
 * Turns signs into kit selectors in two steps. When a permitted player writes [CombatKits] on a
 * sign's first line, that line is rewritten in bold, which is the exact text the click handler
 * later matches. Right-clicking such a sign looks up the second line under Kits in the shared
 * configuration data and runs the kit command for that name.
 */
package me.WelsaRa.Kitpvp.EventListeners;

import me.WelsaRa.Kitpvp.MainClass;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignHandlerEvent implements Listener{

	MainClass plugin;
	public SignHandlerEvent(MainClass instance) {
	        this.plugin = instance;
	    }
	@EventHandler
	public void onSignChangeKit(SignChangeEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission("CombatKits.createkitsign")) {
		
			if(e.getLine(0).equalsIgnoreCase("[CombatKits]")) {
				e.setLine(0, ChatColor.BOLD+"[CombatKits]");
				// An empty second line gets a red placeholder. Because the placeholder carries a
				// colour code, it will not match a kit name until it is replaced.
				if(e.getLine(1).equalsIgnoreCase("")) {
					e.setLine(1, ChatColor.DARK_RED+"<kitname>");
					p.sendMessage(ChatColor.DARK_RED+"[CombatKits]"+ChatColor.GRAY+" Please write a Kit name");
				}
			}
		}	
	}
	@EventHandler
	public void onPlayerInteractKit(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(p.hasPermission("CombatKits.usekitsign")) {
			// Only block right-clicks go on, so getClickedBlock below is never null.
			if(e.getAction() != Action.RIGHT_CLICK_BLOCK) {
				return;
			}
			if(e.getClickedBlock().getState() instanceof Sign) {	
				Sign s = (Sign) e.getClickedBlock().getState();
				
				if(s.getLine(0).equalsIgnoreCase(ChatColor.BOLD+"[CombatKits]")) {
					// A missing Kits.<name> section only sends a message; otherwise the player
					// runs "kit <name>" as if they had typed it.
					if(ConfigurationClass.getInstance().getData().getConfigurationSection("Kits."+s.getLine(1)) == null) {
						p.sendMessage(ChatColor.DARK_RED+"[CombatKits]"+ChatColor.GRAY+" Kit "+s.getLine(1)+" does not exist!");
					}else
					p.performCommand("kit "+s.getLine(1));
				}
				
			}
		}
	}
}
