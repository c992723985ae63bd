package me.WelsaRa.Kitpvp.Utilities;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Looks up the project's files at Updater.Host on its own thread. When the newest is a newer version than the
 * plugin's, DEFAULT downloads it to plugins/update, where the server swaps it in at the next start.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT
	}

	private final Logger logger = Logger.getLogger("Minecraft");

	public Updater(final Plugin plugin, final int projectId, final File file, final UpdateType type, final boolean announce) {
		final String host = plugin.getConfig().getString("Updater.Host");
		final String version = plugin.getDescription().getVersion();
		final File folder = new File(plugin.getDataFolder().getParentFile(), "update");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray files = (JSONArray) JSONValue.parse(new InputStreamReader(open(host + "/servermods/files?projectIds=" + projectId), "UTF-8"));
					if (files == null || files.isEmpty()) {
						logger.warning("[CombatKits] Updater: no files found");
						return;
					}
					// The newest file is the last, named "<Name> v<version>".
					JSONObject latest = (JSONObject) files.get(files.size() - 1);
					String name = (String) latest.get("name");
					if (!isNewer(name.substring(name.lastIndexOf(" v") + 2), version)) {
						logger.info("[CombatKits] Updater: " + version + " is the newest");
						return;
					}
					if (type == UpdateType.DEFAULT) {
						if (announce) {
							logger.info("[CombatKits] Updater: downloading " + name);
						}
						folder.mkdirs();
						try (InputStream in = open((String) latest.get("downloadUrl"))) {
							Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
						logger.info("[CombatKits] Updater: downloaded " + name);
					}
				} catch (Exception e) {
					logger.warning("[CombatKits] Updater failed: " + e);
				}
			}
		}, "CombatKits Updater").start();
	}

	private static InputStream open(String url) throws Exception {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		return connection.getInputStream();
	}

	// Dotted numbers, compared part by part; a missing part counts as 0.
	static boolean isNewer(String remote, String local) {
		String[] r = remote.split("\\."), l = local.split("\\.");
		for (int i = 0; i < Math.max(r.length, l.length); i++) {
			int a = i < r.length ? Integer.parseInt(r[i]) : 0, b = i < l.length ? Integer.parseInt(l[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}
}
