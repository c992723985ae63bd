// Stand-in for Bukkit's PluginCommand: checks the permission plugin.yml names, calls the executor, and shows
// the default usage /NAME when it returns false.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String permission;
	private CommandExecutor executor;

	public PluginCommand(String name, String permission) {
		super(name);
		this.permission = permission;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (permission != null && !sender.hasPermission(permission)) {
			String message = getPermissionMessage();
			sender.sendMessage(message == null ? "I'm sorry, but you do not have permission to perform this command." : message);
			return true;
		}
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + getName());
		}
		return true;
	}
}
