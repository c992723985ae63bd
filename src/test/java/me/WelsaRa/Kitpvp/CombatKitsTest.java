/*
 * Every test gets a fresh temporary plugins folder and captured standard output, writes any config
 * files it needs, then sends console lines and checks the printed text. run builds the server
 * lazily, so files written before its first call are what the plugin finds when enabled. Setting
 * server to null makes the next call load a new server over the same folder. The update and stats
 * tests serve from a local HttpServer and wait for background work before checking.
 */
package me.WelsaRa.Kitpvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_7_R3.CraftServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.WebServices;

/** Drives the built plugin through the stand-in server's console lines, as a player would. */
public class CombatKitsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	/**
	 * The packaged jar must exist before these tests run; the server loads the plugin's classes
	 * and plugin.yml from it.
	 */
	private final File jar = new File("target/CombatKits.jar");
	private File plugins;
	private CraftServer server;

	@Before
	public void setUp() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugins = tmp.newFolder("plugins");
		// Every test runs with the stats service on a closed port: enabling and the commands must go on without it.
		write("PluginMetrics/config.yml", "guid: test-guid\nurl: http://127.0.0.1:1\n");
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
	}

	private void write(String path, String text) throws Exception {
		File file = new File(plugins, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/** Starts the server on the first call; returns what these lines printed. */
	private String run(String... lines) throws Exception {
		if (server == null) {
			server = new CraftServer(jar, plugins);
		}
		// Only text added after this point is returned: if 120 characters were printed earlier,
		// the result is everything from index 120 on.
		int from = out.toString("UTF-8").length();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8").substring(from);
	}

	@Test
	public void createListAndDeleteKits() throws Exception {
		assertTrue(run("op a", "a /kitlist").contains("No Kits available"));
		assertTrue(run("a /kitcreate pvp").contains("Kit pvp has been saved"));
		assertTrue(run("a /kitcreate pvp").contains("does already exist!, if you wish to delete the kit, do /kitdel <kitname>"));
		assertTrue(run("a /kitcreate tank", "a /kitlist").contains("Kits: pvp, tank\n"));
		assertTrue(run("a /kitdel pvp").contains("Removed Kit pvp!"));
		assertTrue(run("a /kitdel pvp").contains("Kit pvp does not exist!"));
		assertTrue(run("a /kitlist").contains("Kits: tank\n"));
	}

	@Test
	public void kitIsChosenOncePerLife() throws Exception {
		// The speed effect given before /kit is expected gone after it, as the empty effects list
		// below checks.
		run("op a", "a /kitcreate pvp", "a effect SPEED");
		String inv = run("a /kit pvp", "a inv");
		assertTrue(inv.contains("You have chosen the Kit pvp"));
		assertTrue(inv.contains("effects [], armor [IRON_HELMET x1, IRON_CHESTPLATE"));
		assertTrue(inv.contains("slot 0: DIAMOND_SWORD x1 {enchantment 16=1}\n"));
		assertTrue(inv.contains("slot 35: MUSHROOM_SOUP x1\n"));
		assertTrue(run("a /kit pvp").contains("You cant chose a Kit again!"));
		// Death must drop nothing, leave full health and food with no effects, and let /kit pvp
		// work again, so the choice limit lasts one life.
		String death = run("a effect SPEED", "a die", "a inv");
		assertTrue(death.contains("drops: []\nhealth 20.0/20.0, food 20, effects []"));
		assertTrue(run("a /kit pvp").contains("You have chosen the Kit pvp"));
	}

	@Test
	public void kitSurvivesRestart() throws Exception {
		run("op a", "a /kitcreate pvp");
		// Clearing the reference makes the next run load a new server and plugin over the same
		// folder, so the kit must come back from the saved data.
		server = null;
		assertTrue(run("op a", "a /kit pvp", "a inv").contains("slot 0: DIAMOND_SWORD x1 {enchantment 16=1}"));
	}

	@Test
	public void refusals() throws Exception {
		assertTrue(run("console /kitlist").contains("[console] §4[CombatKits]§7 The command is only for Players"));
		assertTrue(run("a /kit").contains("[a] §4[CombatKits]§7 /kit <kitname>"));
		assertTrue(run("op a", "a /kit nope").contains("Kit nope does not exist!"));
		assertTrue(run("a /kitcreate").contains("/kitcreate <kitname>"));
	}

	@Test
	public void permissionMessageChangesAfter200Ticks() throws Exception {
		// Player a is not op here; the plain message holds through tick 199, and the plugin's own
		// text appears once wait 1 reaches tick 200.
		assertTrue(run("a /kitcreate x").contains("[a] I'm sorry, but you do not have permission"));
		assertTrue(run("wait 199", "a /kitcreate x").contains("[a] I'm sorry"));
		assertTrue(run("wait 1", "a /kitcreate x").contains("[a] §7You do not have permission to use this command!"));
	}

	@Test
	public void soupInventory() throws Exception {
		assertTrue(run("op a", "a /soupi", "a inv").contains("open §4CombatKits - SoupInventory: [MUSHROOM_SOUP x1, "));
	}

	@Test
	public void signIsWrittenAndClicked() throws Exception {
		// Without a kit name the written sign gets a placeholder second line, which a click then
		// looks up as a kit that does not exist.
		String sign = run("op a", "a /kitcreate pvp", "a sign [CombatKits]|");
		assertTrue(sign.contains("Please write a Kit name\nsign: §l[CombatKits] | §4<kitname> |  | \n"));
		assertTrue(run("a click").contains("Kit §4<kitname> does not exist!"));
		// The lower-case header still works, so the sign match ignores case.
		assertTrue(run("a sign [combatkits]|pvp", "a click").contains("You have chosen the Kit pvp"));
	}

	@Test
	public void soupHealsUpToFullHealth() throws Exception {
		run("op a", "a /kitcreate pvp", "a /kit pvp", "a hold 1");
		assertTrue(run("a use", "a inv").contains("slot 1: MUSHROOM_SOUP"));
		// Worked through: hurt 10 leaves 10 of 20, and soup adds 7 for 17; the first use, at full
		// health, kept slot 1's soup.
		assertTrue(run("a hurt 10", "a use", "a inv").contains("health 17.0/20.0"));
		String inv = run("a hold 2", "a use", "a inv");
		assertTrue(inv.contains("health 20.0/20.0"));
		// At 17 the soup in slot 2 heals to 20, capped, and slots 1 and 2 now hold bowls while
		// slot 3 keeps its soup.
		assertTrue(inv.contains("slot 1: BOWL x1\nslot 2: BOWL x1\nslot 3: MUSHROOM_SOUP"));
	}

	@Test
	public void noHungerAndNoDrop() throws Exception {
		// With the default config and no op, a hunger step still prints 20, so the one-point drop
		// was cancelled.
		assertTrue(run("a hunger").contains("food: 20"));
		assertTrue(run("op a", "a /kitcreate pvp", "a /kit pvp", "a drop", "a inv").contains("dropped: false\n"));
		assertTrue(run("a inv").contains("slot 0: DIAMOND_SWORD"));
	}

	@Test
	public void disabledFlagKeepsHungerAndDefaultsAreWritten() throws Exception {
		write("CombatKits/config.yml", "NoHunger:\n  EnableNoHunger: false\n");
		// With the flag off, food goes from 20 to 19; the file must then keep the user's value and
		// gain the other defaults.
		assertTrue(run("a hunger").contains("food: 19"));
		String config = new String(Files.readAllBytes(new File(plugins, "CombatKits/config.yml").toPath()), "UTF-8");
		assertTrue(config.contains("EnableNoHunger: false"));
		assertTrue(config.contains("EnableSI: true"));
		assertTrue(config.contains("EnableUpdater: false"));
	}

	@Test
	public void killerGetsTheHead() throws Exception {
		assertTrue(run("a die b", "b inv").contains("slot 0: SKULL_ITEM x1 data 3 owner a"));
	}

	/** Serves the plugin's jar as version servedVersion, starts the server, and waits for its updater. */
	private File update(String servedVersion, boolean enabled) throws Exception {
		File served = tmp.newFolder("served");
		Files.copy(jar.toPath(), new File(served, "CombatKits-" + servedVersion + ".jar").toPath());
		HttpServer web = WebServices.start(0, served);
		write("CombatKits/config.yml", "Updater:\n  EnableUpdater: " + enabled + "\n  Host: http://127.0.0.1:" + web.getAddress().getPort() + "\n");
		run();
		// Waits for any thread named CombatKits Updater to finish; when none is running, nothing
		// is waited on.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("CombatKits Updater")) {
				thread.join();
			}
		}
		web.stop(0);
		return new File(plugins, "update/CombatKits.jar");
	}

	@Test
	public void updaterDownloadsNewerVersion() throws Exception {
		// isNewer("1.1", "1.0") compares 1 with 1, then 1 with 0, so 1.1 counts as newer and is
		// downloaded.
		assertTrue(update("1.1", true).exists());
	}

	@Test
	public void updaterKeepsSameVersion() throws Exception {
		assertFalse(update("1.0", true).exists());
	}

	@Test
	public void disabledUpdaterMakesNoRequest() throws Exception {
		assertFalse(update("1.1", false).exists());
	}

	@Test
	public void statsReachTheService() throws Exception {
		HttpServer web = WebServices.start(0, tmp.getRoot());
		write("PluginMetrics/config.yml", "guid: test-guid\nurl: http://127.0.0.1:" + web.getAddress().getPort() + "\n");
		run();
		// Polls at most 100 times at 100 ms each, about 10 seconds, for the service's printed
		// line.
		for (int i = 0; i < 100 && !out.toString("UTF-8").contains("stats for"); i++) {
			Thread.sleep(100);
		}
		web.stop(0);
		assertTrue(out.toString("UTF-8").contains("stats for CombatKits: guid=test-guid&version=1.0&server=1.7.9-R0.1+stand-in+%28MC%3A+1.7.9%29&players=0"));
	}
}
