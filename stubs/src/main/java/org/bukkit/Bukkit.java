// Stand-in for the Bukkit API, not Bukkit: the static calls the plug-in makes, answered by the
// stand-in server in standin.Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {

	private Bukkit() { }

	/** An online player whose name matches, ignoring case, or null. */
	public static Player getPlayer(String name) { return Server.current.getPlayer(name); }

	public static Collection<Player> getOnlinePlayers() { return Server.current.getOnlinePlayers(); }

	/** The one world, "world"; null for any other name. */
	public static World getWorld(String name) { return Server.WORLD.getName().equals(name) ? Server.WORLD : null; }

	public static BukkitScheduler getScheduler() { return Server.current.scheduler; }

	public static PluginManager getPluginManager() { return Server.current.pluginManager; }
}
