/*
 * Handles kitlist: for a player with CombatKits.kitlist, it reads the kit names stored under Kits
 * in the shared data and sends them as one comma-separated line, or a "no kits" reply when that
 * section is absent.
 */
package me.WelsaRa.Kitpvp.Commands;

import java.util.Set;

import me.WelsaRa.Kitpvp.MainClass;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitListCommand implements CommandExecutor {

	MainClass plugin;

	public KitListCommand(MainClass instance) {
	plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " The command is only for Players");
			return true;
		}else{
            if(commandLabel.equalsIgnoreCase("kitlist")){
            	Player p = (Player) sender;
                if(p.hasPermission("CombatKits.kitlist")){
                	if(ConfigurationClass.getInstance().getData().getConfigurationSection("Kits.") == null){
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " No Kits available at the moment");
		    			return true;
		    		}else{
		    			// getKeys(false) returns only the direct children, which are the kit
		    			// names, not their nested Armor and Slots entries.
		    			Set<String> kits = ConfigurationClass.getInstance().getData().getConfigurationSection("Kits.").getKeys(false);
		                String message = "";
		                for (String kitName: kits) {
		                    // Every name gets a trailing ", ", so the last one must be trimmed
		                    // below; for example, kits a and b build "a, b, ", which becomes "a,
		                    // b".
		                    message += kitName + ", ";
		                }
		                if(ConfigurationClass.getInstance().getData().get("Kits.") != null){
		                    // The check keeps an empty section, which leaves message as "", away
		                    // from substring(0, length - 2); with a length of 0 that call would
		                    // throw.
		                    if (message.endsWith(", ")) {
		                        message = message.substring(0, message.length() - 2);
		                    }
		                    p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Kits: " + message);
		                }
		                return true;
		    		}
                }
            }
		}
          return false;
	}
}
