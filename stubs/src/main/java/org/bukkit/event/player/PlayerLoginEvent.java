// Stand-in for the Bukkit API, not Bukkit: a player logging in, before he joins.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	public enum Result { ALLOWED, KICK_BANNED }

	private final Player player;
	private Result result = Result.ALLOWED;
	private String message = "";

	public PlayerLoginEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public Result getResult() { return result; }

	public String getKickMessage() { return message; }
}
