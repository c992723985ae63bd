// Stand-in for Bukkit's Plugin: what the server hands a plugin, there before the plugin's own constructor body runs.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R3.CraftServer;

public abstract class Plugin {
	private final CraftServer server = CraftServer.loading;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public CraftServer getServer() {
		return server;
	}

	/**
	 * The server itself, not a separate loader as in Bukkit.
	 */
	public CraftServer getPluginLoader() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return server.description;
	}

	public String getName() {
		return getDescription().getName();
	}

	public File getFile() {
		return server.pluginFile;
	}

	public File getDataFolder() {
		return new File(server.pluginsFolder, getName());
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** plugins/NAME/config.yml over the jar's config.yml as its defaults, read once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			// No check that the jar holds config.yml; Bukkit then skips the defaults.
			config.setDefaults(YamlConfiguration.loadConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml")));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
