// Stand-in for Bukkit's FileConfiguration: a configuration read from and saved to a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private boolean copyDefaults;

	/**
	 * Returns the configuration itself, unlike Bukkit, where options() gives a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void load(Reader reader) {
		Object root = new Yaml().load(reader);
		if (root instanceof Map) {
			map = withStringKeys((Map<?, ?>) root);
		}
	}

	/** Keys read back are strings, as the ones the plugin set: "Slots.0" is the key "0", not the number 0. */
	private static Map<String, Object> withStringKeys(Map<?, ?> from) {
		Map<String, Object> to = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : from.entrySet()) {
			Object value = e.getValue();
			to.put(String.valueOf(e.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
		}
		return to;
	}

	@SuppressWarnings("unchecked")
	private static void addMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object mine = to.get(e.getKey());
			if (mine == null) {
				to.put(e.getKey(), e.getValue());
			} else if (mine instanceof Map && e.getValue() instanceof Map) {
				addMissing((Map<String, Object>) e.getValue(), (Map<String, Object>) mine);
			}
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			addMissing(((FileConfiguration) defaults).map, map);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(options).dump(map, writer);
		}
	}
}
