// Stand-in for Bukkit's PluginDescriptionFile: the plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
	/**
	 * No check for name or version, unlike Bukkit.
	 */
	public PluginDescriptionFile(InputStream stream) {
		load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}
}
