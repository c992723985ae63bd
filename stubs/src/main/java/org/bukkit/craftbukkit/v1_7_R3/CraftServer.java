// Stand-in for CraftBukkit's server, not a Minecraft server: it loads one plugin, registers its commands, delivers
// events to its listeners, runs its scheduled tasks, and turns console lines into what players do (see README).
package org.bukkit.craftbukkit.v1_7_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftServer {
	/** The server whose plugin is being built: the plugin reads it before its own constructor body runs. */
	public static CraftServer loading;
	public final File pluginFile;
	public final File pluginsFolder;
	public final PluginDescriptionFile description;
	public final Plugin plugin;
	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Object[]> tasks = new ArrayList<Object[]>();
	private final Map<String, Player> players = new ConcurrentHashMap<String, Player>();
	private final CommandSender console = new CommandSender("console", true);
	private long ticks;
	private Block sign;
	private boolean enabled = true;

	/** Loads the plugin in the jar (or classes folder) and enables it with its data in pluginsFolder/NAME. */
	public CraftServer(File pluginFile, File pluginsFolder) throws Exception {
		this.pluginFile = pluginFile;
		this.pluginsFolder = pluginsFolder;
		ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		ConfigurationSection commands = description.getConfigurationSection("commands");
		for (String name : commands.getKeys(false)) {
			commandMap.register(new PluginCommand(name, commands.getString(name + ".permission")));
		}
		loading = this;
		plugin = (Plugin) loader.loadClass(description.getString("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disablePlugin(server.plugin);
	}

	/**
	 * Returns this fixed string, unlike CraftBukkit, which reports the running build and Minecraft
	 * version; the stats test expects its encoded form.
	 */
	public String getVersion() {
		return "1.7.9-R0.1 stand-in (MC: 1.7.9)";
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	/**
	 * Returns the server itself, unlike Bukkit, where getPluginManager gives a separate
	 * PluginManager object.
	 */
	public CraftServer getPluginManager() {
		return this;
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled) {
			enabled = false;
			plugin.onDisable();
		}
	}

	public PluginCommand getPluginCommand(String name) {
		return (PluginCommand) commandMap.getCommand(name);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (!commandMap.dispatch(sender, commandLine)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return true;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Hands the event to every handler whose parameter takes it, in the order they were registered. */
	public void callEvent(Event event) throws Exception {
		// Unlike Bukkit, which orders handlers by priority and skips ignoreCancelled ones after a
		// cancel, every matching handler runs here.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(handler[0], event);
			}
		}
	}

	/**
	 * A task here runs only when a wait console line moves ticks to ticks + delay or past it, and
	 * nothing is returned, unlike Bukkit's scheduler, which runs tasks as server ticks pass and
	 * returns a BukkitTask.
	 */
	public void runTaskLater(Runnable task, long delay) {
		tasks.add(new Object[] { ticks + delay, task });
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, this));
	}

	/** Carries out one console line; the README lists them. */
	public void console(String line) throws Exception {
		String[] words = line.split(" ", 3);
		String arg = words.length > 2 ? words[2] : null;
		if (words[0].equals("wait")) {
			ticks += Long.parseLong(words[1]);
			for (Object[] task : new ArrayList<Object[]>(tasks)) {
				if ((Long) task[0] <= ticks) {
					tasks.remove(task);
					((Runnable) task[1]).run();
				}
			}
		} else if (words[0].equals("op")) {
			player(words[1]).setOp(true);
		} else if (words[1].startsWith("/")) {
			dispatchCommand(words[0].equals("console") ? console : player(words[0]), line.substring(words[0].length() + 2));
		} else {
			player(player(words[0]), words[1], arg);
		}
	}

	private void player(Player p, String action, String arg) throws Exception {
		PlayerInventory inventory = p.getInventory();
		if (action.equals("sign")) {
			String[] lines = Arrays.copyOf((arg + "|||").split("\\|", -1), 4);
			callEvent(new SignChangeEvent(p, lines));
			sign = new Block(new Sign(lines));
			System.out.println("sign: " + String.join(" | ", lines));
		} else if (action.equals("click") || action.equals("use")) {
			boolean click = action.equals("click");
			callEvent(new PlayerInteractEvent(p, click ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, click ? sign : null));
		} else if (action.equals("hold")) {
			inventory.heldItemSlot = Integer.parseInt(arg);
		} else if (action.equals("drop")) {
			Event drop = new PlayerDropItemEvent(p);
			callEvent(drop);
			if (!drop.isCancelled()) {
				p.setItemInHand(null);
			}
			System.out.println("dropped: " + !drop.isCancelled());
		} else if (action.equals("hurt")) {
			p.setHealth(Math.max(0, p.getHealth() - Double.parseDouble(arg)));
		} else if (action.equals("hunger")) {
			FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, p.foodLevel - 1);
			callEvent(food);
			if (!food.isCancelled()) {
				p.foodLevel = food.getFoodLevel();
			}
			System.out.println("food: " + p.foodLevel);
		} else if (action.equals("effect")) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(arg)));
		} else if (action.equals("die")) {
			List<ItemStack> drops = new ArrayList<ItemStack>();
			for (ItemStack[] items : new ItemStack[][] { inventory.getContents(), inventory.armor }) {
				for (ItemStack item : items) {
					if (item != null) {
						drops.add(item);
					}
				}
			}
			p.killer = arg == null ? null : player(arg);
			callEvent(new PlayerDeathEvent(p, drops));
			// The player respawns with full health and an empty inventory.
			inventory.clear();
			Arrays.fill(inventory.armor, null);
			p.setHealth(20);
			System.out.println("drops: " + drops);
		} else if (action.equals("inv")) {
			System.out.println("health " + p.getHealth() + "/" + p.getMaxHealth() + ", food " + p.foodLevel + ", effects "
					+ p.getActivePotionEffects() + ", armor " + Arrays.toString(inventory.armor) + ", held slot " + inventory.heldItemSlot);
			for (int i = 0; i < 36; i++) {
				if (inventory.getItem(i) != null) {
					System.out.println("slot " + i + ": " + inventory.getItem(i));
				}
			}
			if (p.openInventory != null) {
				System.out.println("open " + p.openInventory.getTitle() + ": " + Arrays.toString(p.openInventory.getContents()));
			}
		} else {
			System.out.println("Unknown console line: " + action);
		}
	}
}
