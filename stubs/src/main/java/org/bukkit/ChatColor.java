// Stand-in for Bukkit's ChatColor: the § codes of the colors the plugin uses.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GRAY('7'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
