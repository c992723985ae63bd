/*
 * Holds one data file behind a single instance built when the class loads. setup must run before
 * getData, which returns null until then, and saveData writes back whatever callers changed in the
 * returned configuration.
 */
package me.WelsaRa.Kitpvp.Utilities;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The kits' data file, plugins/CombatKits/data.yml, shared by every command.
 */
public class ConfigurationClass {

	private static final ConfigurationClass instance = new ConfigurationClass();
	private final Logger logger = Logger.getLogger("Minecraft");
	private FileConfiguration data;
	private File dfile;

	public static ConfigurationClass getInstance() {
		return instance;
	}

	// Creates the data folder and data.yml when absent, then loads it.
	public void setup(Plugin p) {
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		try {
			// When the file already exists this returns false and leaves it as it is, so earlier
			// data survives each setup.
			dfile.createNewFile();
		} catch (IOException e) {
			logger.severe("[CombatKits] Could not create data.yml: " + e);
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			logger.severe("[CombatKits] Could not save data.yml: " + e);
		}
	}
}
