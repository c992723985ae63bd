/*
 * Handles the kitcreate command. For a player with the CombatKits.kitcreate permission, it writes
 * a template kit under Kits.<name> in the data held by ConfigurationClass and then saves it, so
 * KitSelectionCommand can read the kit back through the same key layout. Each kit gets four armor
 * entries, each with ID, EnchantmentID and EnchantmentLevel keys, plus inventory slots numbered 0
 * to 35. An existing kit of the same name is never overwritten; the player is pointed to kitdel
 * instead.
 */
package me.WelsaRa.Kitpvp.Commands;

import me.WelsaRa.Kitpvp.MainClass;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCreationCommand implements CommandExecutor {

	MainClass plugin;

	public KitCreationCommand(MainClass instance) {
	plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders are refused first because the cast to Player below needs a player,
		// and returning true stops Bukkit from printing the usage text.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " The command is only for Players");
			return true;
		}else{
            // The executor acts only when called as kitcreate; any other label falls through to
            // the final return false.
            if(commandLabel.equalsIgnoreCase("kitcreate")){
            	Player p = (Player) sender;
                // Without the permission nothing is written and the method falls through to return
                // false.
                if(p.hasPermission("CombatKits.kitcreate")){
                	if(args.length == 0){
                		p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " /kitcreate <kitname>");
                		return true;
                	}
                	// A non-null section means keys already exist under Kits.<name>. args[0] is
                	// used exactly as typed and any further arguments are ignored.
                	if(ConfigurationClass.getInstance().getData().getConfigurationSection("Kits." + args[0]) != null){
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Kit " + args[0] + " does already exist!, if you wish to delete the kit, do /kitdel <kitname>");
		    			return true;
		    		}else{
		    			// Armor gets item IDs 306 to 309 with enchantment level 0, which
		    			// KitSelectionCommand treats as no enchantment because it only enchants
		    			// when the level is above 0.
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Helmet.ID", 306);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Helmet.EnchantmentID", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Helmet.EnchantmentLevel", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Chestplate.ID", 307);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Chestplate.EnchantmentID", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Chestplate.EnchantmentLevel", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Leggings.ID", 308);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Leggings.EnchantmentID", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Leggings.EnchantmentLevel", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Boots.ID", 309);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Boots.EnchantmentID", 0);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Armor.Boots.EnchantmentLevel", 0);
		    			// Slot 0 is the only slot given an enchantment: enchantment ID 16 at level
		    			// 1.
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Slots." + 0 + ".ID", 276);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentID", 16);
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentLevel", 1);
		    			// Slots 1 to 35 get only an ID key, so at selection their EnchantmentID
		    			// reads as null and they stay unenchanted; together with slot 0 that makes
		    			// 36 slots.
		    			for(int i = 1; i <= 35; i++){
		    			ConfigurationClass.getInstance().getData().set("Kits." + args[0] + ".Slots." + i + ".ID", 282);
		    			}
		    			// The set calls above only change the in-memory data; the new kit reaches
		    			// disk only here.
		    			ConfigurationClass.getInstance().saveData();
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Kit " + args[0] + " has been saved in the config, You can use the Kit by doing /kit <kitname>");
		                return true;
		    		}
                }
            }
		}
          // Reached for a wrong label or a missing permission; returning false makes Bukkit show
          // the command's usage message.
          return false;
	}
}
