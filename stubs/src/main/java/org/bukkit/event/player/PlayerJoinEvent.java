// Stand-in for the Bukkit API, not Bukkit: a player joining; its message goes to everyone online.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {

	private final Player player;
	private String message;

	public PlayerJoinEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	public void setJoinMessage(String message) { this.message = message; }

	public String getJoinMessage() { return message; }
}
