// Stand-in for the Bukkit API, not Bukkit: the plug-in's main class, created by the stand-in server.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;

import standin.Server;

public abstract class JavaPlugin {

	public void onEnable() { }

	public void onDisable() { }

	/** A command declared in plugin.yml; null for any other name. */
	public PluginCommand getCommand(String name) { return Server.current.getCommand(name); }
}
