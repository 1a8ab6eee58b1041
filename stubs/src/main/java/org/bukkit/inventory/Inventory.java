// Stand-in for the Bukkit API, not Bukkit: a player's inventory, known only by its holder.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

	private final Player holder;

	public Inventory(Player holder) { this.holder = holder; }

	public Player getHolder() { return holder; }
}
