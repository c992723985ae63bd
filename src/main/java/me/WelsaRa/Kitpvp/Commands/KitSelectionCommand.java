/*
 * Handles the kit command by rebuilding a kit stored under Kits.<name> in the ConfigurationClass
 * data onto the player. Potion effects and the inventory are cleared first. The four armor pieces
 * are then set directly, and slots 0 to 35 are added in order through addItem, each built from a
 * numeric item ID with an optional enchantment. On success the player's name goes into the
 * plugin's playersWithKit list, and that entry blocks any later selection for as long as it stays
 * there.
 */
package me.WelsaRa.Kitpvp.Commands;

import me.WelsaRa.Kitpvp.MainClass;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class KitSelectionCommand implements CommandExecutor {

	/**
	 * Its public playersWithKit list is both checked and appended to here, so the one-kit lock
	 * lives on the plugin object rather than in this executor.
	 */
	MainClass plugin;

	public KitSelectionCommand(MainClass instance) {
	plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " The command is only for Players");
			return true;
		}else{
            if(commandLabel.equalsIgnoreCase("kit")){
            	Player p = (Player) sender;
            	// Unlike the other kit commands, the argument count is checked before the
            	// permission, so a player without CombatKits.Kit still gets the usage hint when no
            	// name is given.
            	if(args.length == 0){
            		p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " /kit <kitname>");
            		return true;	
            	}
                if(p.hasPermission("CombatKits.Kit")){
                	if(ConfigurationClass.getInstance().getData().getConfigurationSection("Kits." + args[0]) == null){
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " Kit " + args[0] + " does not exist!");
		    			return true;
		    		}else{
		    			// The lookup is by player name, so a listed player is refused whichever
		    			// kit they chose before; this method adds names but never removes them.
		    			if(plugin.playersWithKit.contains(p.getName())){
		    				p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " You cant chose a Kit again!");
		    				return true;
		    			}
		    			// Each active effect is removed by its type before the kit is handed out.
		    			for (PotionEffect effect : p.getActivePotionEffects()) {
		    		        p.removePotionEffect(effect.getType());
		    		    }
		    			// Clearing first means addItem below fills an empty inventory; without it,
		    			// kit items would stack onto old items or land wherever space was left.
		    			p.getInventory().clear();
		    			// Each armor piece repeats the same steps: read the numeric ID, build the
		    			// stack, enchant it if allowed, then place it in its armor slot.
		    			ItemStack helmet = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Helmet.ID")));
		    			// Enchants only when the ID key exists and the level is above 0, so
		    			// template armor, with level 0, gets none.
		    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Armor.Helmet.EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Helmet.EnchantmentLevel") > 0){
		    				// addUnsafeEnchantment applies the stored enchantment and level even
		    				// where the item type or level would normally not allow it.
		    				helmet.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Helmet.EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Helmet.EnchantmentLevel"));
			    		}
		    			// Armor goes straight into the armor slots, so it takes none of the 36
		    			// storage slots filled below.
		    			p.getInventory().setHelmet(helmet);
		    			ItemStack chest = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Chestplate.ID")));
		    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Armor.Chestplate.EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Chestplate.EnchantmentLevel") > 0){
		    			    chest.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Chestplate.EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Chestplate.EnchantmentLevel"));
			    		}
		    			p.getInventory().setChestplate(chest);
		    			ItemStack leg = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Leggings.ID")));
		    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Armor.Leggings.EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Leggings.EnchantmentLevel") > 0){
		    				leg.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Leggings.EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Leggings.EnchantmentLevel"));
			    		}
		    			p.getInventory().setLeggings(leg);
		    			ItemStack boots = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Boots.ID")));
		    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Armor.Boots.EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Boots.EnchantmentLevel") > 0){
		    				boots.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Boots.EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Armor.Boots.EnchantmentLevel"));
			    		}
		    			p.getInventory().setBoots(boots);
		    			// Slot 0 is handled outside the loop but the same way; in a template kit
		    			// it is the only slot whose level, 1, passes the check.
		    			ItemStack slot0 = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + 0 + ".ID")));
		    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentLevel") > 0){
		    				slot0.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + 0 + ".EnchantmentLevel"));
			    		}
		    			// addItem puts the item in the first matching or free slot rather than at
		    			// a fixed index, so the number under Slots only sets the order in which
		    			// items are added, and equal stackable items can merge into one slot.
		    			p.getInventory().addItem(slot0);
		    			
		    			// Slots 1 to 35 follow slot 0, giving 36 additions in all; template slots
		    			// here have no EnchantmentID key, so the null check skips enchanting them.
		    			for(int i = 1; i <= 35; i++){
			    			ItemStack sloti = new ItemStack(Material.getMaterial(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + i + ".ID")));
			    			if(!(ConfigurationClass.getInstance().getData().getString("Kits." + args[0] + ".Slots." + i + ".EnchantmentID") == null) && ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + i + ".EnchantmentLevel") > 0){
			    				sloti.addUnsafeEnchantment(Enchantment.getById(ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + i + ".EnchantmentID")), ConfigurationClass.getInstance().getData().getInt("Kits." + args[0] + ".Slots." + i + ".EnchantmentLevel"));
			    		    }
			    			p.getInventory().addItem(sloti);
	    			    }
		    			// The player is recorded only after the inventory is filled, so the
		    			// earlier refusals (unknown kit, already chosen) never lock anyone.
		    			plugin.playersWithKit.add(p.getName());
		    			p.sendMessage(ChatColor.DARK_RED + "[CombatKits]" + ChatColor.GRAY + " You have chosen the Kit " + args[0]);
		                return true;
		    		}
                }
            }
		}
          return false;
	}
}
