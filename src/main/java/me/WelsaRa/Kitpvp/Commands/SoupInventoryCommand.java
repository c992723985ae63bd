/*
 * Opens a three-row chest inventory filled with mushroom soup for a player who runs the soupi
 * command. This happens only while SoupInventory.EnableSI is true and the player holds
 * CombatKits.soupinventory; console senders just get a message.
 */
package me.WelsaRa.Kitpvp.Commands;

import me.WelsaRa.Kitpvp.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SoupInventoryCommand implements CommandExecutor {

	MainClass plugin;
	public SoupInventoryCommand(MainClass instance) {
	        this.plugin = instance;
	    }
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " The command is only for Players");
			return true;
		}else
		if (commandLabel.equalsIgnoreCase("soupi") && plugin.config.getBoolean("SoupInventory.EnableSI")) {
			Player p = (Player) sender;
			if(p.hasPermission("CombatKits.soupinventory")){
			Inventory soups =  Bukkit.createInventory(p, 27, ChatColor.DARK_RED + "CombatKits - SoupInventory");
				// Slots 0 through 26 cover all 27 slots, so every one holds soup.
				for(int i=0; i<=26; i++){
					soups.setItem(i, new ItemStack(Material.MUSHROOM_SOUP));
				}
				p.openInventory(soups);
				return true;
			}
		}
		return false;
	}


}
