// Stand-in for the Bukkit API, not Bukkit: a player leaving; its message goes to those still online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {

	private final Player player;
	private String message;

	public PlayerQuitEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	public void setQuitMessage(String message) { this.message = message; }

	public String getQuitMessage() { return message; }
}
