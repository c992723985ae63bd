// Stand-in for Bukkit's Command: a label with the message a sender without its permission gets.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private String permissionMessage;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPermissionMessage() {
		return permissionMessage;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
