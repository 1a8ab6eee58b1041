// Stand-in for the Bukkit API, not Bukkit: a command by the name plugin.yml declares it under.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }
}
