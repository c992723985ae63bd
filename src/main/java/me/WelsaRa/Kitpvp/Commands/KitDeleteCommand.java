/*
 * Handles kitdel: for a player with CombatKits.kitdel, it removes the whole Kits.<name> section
 * from the data held by ConfigurationClass and saves it, and refuses when no kit by that name
 * exists.
 */
package me.WelsaRa.Kitpvp.Commands;

import me.WelsaRa.Kitpvp.MainClass;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitDeleteCommand implements CommandExecutor {

	MainClass plugin;

	public KitDeleteCommand(MainClass instance) {
	plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " The command is only for Players");
			return true;
		}else{
            if(commandLabel.equalsIgnoreCase("kitdel")){
            	Player p = (Player) sender;
                if(p.hasPermission("CombatKits.kitdel")){
                	if(args.length == 0){
                		p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " /kitdel <kitname>");
                		return true;
                	}
                	// Uses the same Kits.<name> key that KitCreationCommand writes, matched
                	// exactly as typed.
                	if(ConfigurationClass.getInstance().getData().getConfigurationSection("Kits." + args[0]) == null){
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Kit " + args[0] + " does not exist!");
		    			return true;
		    		}else{
		    			// Setting the path to null drops the section together with all its armor
		    			// and slot entries in one step.
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0], null);
		    			ConfigurationClass.getInstance().saveData();
		                p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Removed Kit " + args[0] + "!");
		                return true;
		    		}
                }
            }
		}
          // False for a wrong label or a missing permission, which makes Bukkit show usage.
          return false;
	}
}
