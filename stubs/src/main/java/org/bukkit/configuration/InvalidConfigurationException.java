// Stand-in for the Bukkit API, not Bukkit: a data file that is not a YAML map.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) { super(message); }
}
