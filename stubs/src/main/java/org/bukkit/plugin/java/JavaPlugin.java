// Stand-in for Bukkit's JavaPlugin: all it holds is in the stand-in Plugin.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
