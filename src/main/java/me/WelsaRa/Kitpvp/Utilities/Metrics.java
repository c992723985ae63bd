/*
 * The constructor loads the metrics config, first writing a fresh one when none exists, and start
 * then runs post on a timer thread. Each post URL-encodes its fields into a form body and sends it
 * to the configured url plus /plugin/ and the plugin's name. An IOException is logged inside run
 * instead of escaping, so the timer thread survives for the next round.
 */
package me.WelsaRa.Kitpvp.Utilities;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Usage stats: posts the plugin's version, the server's version and the players online to the stats service, at once
 * and then every 15 minutes. plugins/PluginMetrics/config.yml holds this server's guid and the service's url.
 */
public class Metrics {

	private final Logger logger = Logger.getLogger("Minecraft");
	private final Plugin plugin;
	private final String guid;
	private final String url;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// An existing file is never rewritten, so a file that lacks guid or url leaves that field
		// null.
		if (!file.exists()) {
			config.set("guid", UUID.randomUUID().toString());
			config.set("url", "http://report.mcstats.org");
			config.save(file);
		}
		guid = config.getString("guid");
		url = config.getString("url");
	}

	public void start() {
		// The period is 15 * 60 * 1000 = 900000 ms; true makes the thread a daemon, so it does not
		// keep the JVM running.
		new Timer("CombatKits Metrics", true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					post();
				} catch (IOException e) {
					logger.warning("[CombatKits] Could not submit stats: " + e);
				}
			}
		}, 0, 15 * 60 * 1000);
	}

	private void post() throws IOException {
		String form = "guid=" + URLEncoder.encode(guid, "UTF-8") + "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
				+ "&server=" + URLEncoder.encode(plugin.getServer().getVersion(), "UTF-8") + "&players=" + plugin.getServer().getOnlinePlayers().length;
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "/plugin/" + URLEncoder.encode(plugin.getName(), "UTF-8")).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// Asking for output makes HttpURLConnection send the form as a POST body; getResponseCode
		// below completes the exchange.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		if (connection.getResponseCode() != 200) {
			throw new IOException("the stats service answered " + connection.getResponseCode());
		}
	}
}
