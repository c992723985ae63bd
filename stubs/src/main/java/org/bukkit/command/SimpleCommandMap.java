// Stand-in for Bukkit's SimpleCommandMap: commands by label, and the dispatch of a typed command line.
package org.bukkit.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleCommandMap {
	private final Map<String, Command> knownCommands = new LinkedHashMap<String, Command>();

	public void register(Command command) {
		knownCommands.put(command.getName(), command);
	}

	public Command getCommand(String name) {
		return knownCommands.get(name.toLowerCase());
	}

	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = getCommand(words[0]);
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
