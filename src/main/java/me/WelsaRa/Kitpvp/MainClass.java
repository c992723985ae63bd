/*
 * Plugin entry point. On enable it checks the plugin's name, optionally starts the updater,
 * registers the five command executors and the event listeners, copies config defaults to disk,
 * sets up ConfigurationClass and starts metrics. It holds the playersWithKit list that the kit
 * command uses to prevent a second selection. It also schedules a delayed task that uses
 * reflection to give every command the server knows the same permission message.
 */
package me.WelsaRa.Kitpvp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import me.WelsaRa.Kitpvp.Commands.KitCreationCommand;
import me.WelsaRa.Kitpvp.Commands.KitDeleteCommand;
import me.WelsaRa.Kitpvp.Commands.KitListCommand;
import me.WelsaRa.Kitpvp.Commands.KitSelectionCommand;
import me.WelsaRa.Kitpvp.Commands.SoupInventoryCommand;
import me.WelsaRa.Kitpvp.EventListeners.NoDropEvent;
import me.WelsaRa.Kitpvp.EventListeners.NoHungerEvent;
import me.WelsaRa.Kitpvp.EventListeners.PlayerHeadEvent;
import me.WelsaRa.Kitpvp.EventListeners.PlayersDeathEvent;
import me.WelsaRa.Kitpvp.EventListeners.SignHandlerEvent;
import me.WelsaRa.Kitpvp.EventListeners.SoupEvent;
import me.WelsaRa.Kitpvp.Utilities.ConfigurationClass;
import me.WelsaRa.Kitpvp.Utilities.Metrics;
import me.WelsaRa.Kitpvp.Utilities.Updater;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class MainClass extends JavaPlugin implements Listener {
	
	// Defined Plugin Prefix
	public final Logger logger = Logger.getLogger("Minecraft");
	public String prefix = ChatColor.DARK_RED + "[CombatKits]";
	/**
	 * Holds player names rather than Player objects; KitSelectionCommand checks it with contains
	 * and appends to it.
	 */
	public ArrayList<String> playersWithKit = new ArrayList<String>();
	/**
	 * Taken from getConfig when the instance is built; onEnable later reads the updater flag from
	 * it and saves its defaults.
	 */
	public final FileConfiguration config = this.getConfig();
	
	public void onEnable()
	{
		// Only these three spellings of the name pass; any other name disables the plugin, and
		// none of the registration below runs.
		if(!(getName().equals("CombatKits") || getName().equals("combatkits") || getName().equals("COMBATKITS"))){
			logger.info("[CombatKits] Please change the name to CombatKits");
			getPluginLoader().disablePlugin(this);
		}else{
			if(config.getBoolean("Updater.EnableUpdater")){
				//Updater
				new Updater(this, 54793, this.getFile(), Updater.UpdateType.DEFAULT, false);
			}
			logger.info("[CombatKits] Has been Enabled");
			// Runs as a delayed task, so it also reaches commands that are registered in the 200
			// ticks after this call.
			changeNoPermissionMessage(ChatColor.GRAY + "You do not have permission to use this command!");
			// Each label must be declared in the plugin description, or getCommand returns null
			// and setExecutor fails.
			getCommand("kitcreate").setExecutor(new KitCreationCommand(this));
			getCommand("kit").setExecutor(new KitSelectionCommand(this));
			getCommand("kitdel").setExecutor(new KitDeleteCommand(this));
			getCommand("kitlist").setExecutor(new KitListCommand(this));
			getCommand("soupi").setExecutor(new SoupInventoryCommand(this));
			getServer().getPluginManager().registerEvents(this, this);
			getServer().getPluginManager().registerEvents(new SoupEvent(this), this);
			getServer().getPluginManager().registerEvents(new NoDropEvent(this), this);
			getServer().getPluginManager().registerEvents(new NoHungerEvent(this), this);
			getServer().getPluginManager().registerEvents(new PlayerHeadEvent(this), this);
			getServer().getPluginManager().registerEvents(new PlayersDeathEvent(this), this);
			getServer().getPluginManager().registerEvents(new SignHandlerEvent(this), this);
			// copyDefaults followed by saveConfig writes any default keys missing from config.yml
			// to disk.
			config.options().copyDefaults(true);
			saveConfig();
			// The executors registered above use this data only when a command runs, so setting it
			// up after registration still comes before any use.
			ConfigurationClass.getInstance().setup(this);
			try {
			    Metrics metrics = new Metrics(this);
			    metrics.start();
			} catch (IOException e) {
			    // A metrics failure is only printed, so it never stops the plugin from finishing
			    // its enable.
			    System.out.println("Error Submitting stats!");
			}
		}
	}
	
	public void onDisable()
	{
		logger.info("[CombatKits] Has been Disable");
	}
	
	/**
	 * Schedules a task that, after 200 ticks, sets the given permission message on every entry in
	 * the server's command map. It reads CraftServer's private commandMap field and that map's
	 * knownCommands field by reflection, then writes the private permissionMessage field of each
	 * Command.
	 */
	public void changeNoPermissionMessage(final String message){
		  BukkitRunnable r = new BukkitRunnable(){

		   @Override
		   public void run(){
			   // then we can get the commandMap:
			   CraftServer craftServer = (CraftServer) MainClass.this.getServer();
			   SimpleCommandMap commandMap = null;
			   Map<String, Command> knownCommands = null;
			   // Both reads happen in one try, so if either field lookup fails, the stack trace is
			   // printed and knownCommands keeps whatever value it had by then.
			   try {
				   Field commandMapField = craftServer.getClass().getDeclaredField("commandMap");
				   	commandMapField.setAccessible(true);
				   	commandMap = (SimpleCommandMap) commandMapField.get(craftServer);
				   	Field knownCommandsField = commandMap.getClass().getDeclaredField("knownCommands");
				   	knownCommandsField.setAccessible(true);
				   	knownCommands = (Map<String, Command>) knownCommandsField.get(commandMap);
				   } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e1) {
					   e1.printStackTrace();
				   }
			   // Now get the permissionMessage-field from the Command class:
			   Field permissionMessageField = null;
			   try {
				   permissionMessageField = Command.class.getDeclaredField("permissionMessage");
				   permissionMessageField.setAccessible(true);
			   } catch (NoSuchFieldException | SecurityException e1) {
				   e1.printStackTrace();
			   }
			   // iterate the commandMap:
			   for (String alias : knownCommands.keySet()) {
				   // The map is keyed by alias, so a command with several aliases is visited once
				   // per alias; setting the same message again changes nothing.
				   Command command = knownCommands.get(alias);
				   // now finally change the permissionMessage:
				   try {
					   permissionMessageField.set(command, message);
				   } catch (IllegalArgumentException | IllegalAccessException e) {
					   e.printStackTrace();
				   }
			   }

		  }};
		  // 200 ticks is 10 seconds at the normal 20 ticks per second, which gives plugins enabled
		  // after this one time to register their commands before the map is walked.
		  r.runTaskLater(this, 200L);
	}
}
