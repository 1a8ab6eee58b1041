// Stand-in for the Bukkit API, not Bukkit: a player of the stand-in server. Each change the
// plug-in makes to him is printed on a line of its own, starting with "* " and his name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

import standin.Server;

public class Player implements CommandSender {

	private final String name;
	private final boolean playedBefore;
	private final Inventory inventory = new Inventory(this);
	/** The players this one cannot see. */
	private final Set<Player> hidden = new HashSet<>();
	private Location location = new Location(Server.WORLD, 0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;

	public Player(String name, boolean playedBefore) {
		this.name = name;
		this.playedBefore = playedBefore;
	}

	private void change(String what) { Server.current.print("* " + name + " " + what); }

	public String getName() { return name; }

	@Override
	public void sendMessage(String message) { Server.current.print("[" + name + "] " + message); }

	public boolean hasPermission(String node) { return Server.current.hasPermission(name, node); }

	public World getWorld() { return location.getWorld(); }

	public Location getLocation() { return copy(location); }

	private static Location copy(Location from) {
		Location to = new Location(from.getWorld(), from.getX(), from.getY(), from.getZ());
		to.setPitch(from.getPitch());
		to.setYaw(from.getYaw());
		return to;
	}

	/** Stand-in only: the player walks there himself. */
	public void moveTo(Location to) { location = copy(to); }

	public void teleport(Location to) {
		location = copy(to);
		change("teleported to " + location);
	}

	public void teleport(Player to) { teleport(to.getLocation()); }

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		change("game mode " + mode);
	}

	public GameMode getGameMode() { return gameMode; }

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
		change("may fly " + allow);
	}

	public boolean getAllowFlight() { return allowFlight; }

	/** As in the game, only a player who may fly can be set flying. */
	public void setFlying(boolean flying) {
		if (flying && !allowFlight) { throw new IllegalArgumentException(name + " may not fly"); }
		change("flying " + flying);
	}

	public void setHealth(double health) { change("health " + health); }

	public void setFoodLevel(int level) { change("food level " + level); }

	/** He is told the message and leaves the server. */
	public void kickPlayer(String message) {
		change("kicked: " + message);
		Server.current.quit(this);
	}

	public void setBanned(boolean banned) {
		Server.current.setBanned(name, banned);
		change("banned " + banned);
	}

	public boolean hasPlayedBefore() { return playedBefore; }

	public Inventory getInventory() { return inventory; }

	public void openInventory(Inventory opened) { change("opened the inventory of " + opened.getHolder().getName()); }

	/** A player always sees himself. */
	public void hidePlayer(Player other) {
		if (other != this) {
			hidden.add(other);
			Server.current.print("* " + other.getName() + " hidden from " + name);
		}
	}

	public void showPlayer(Player other) {
		if (hidden.remove(other)) { Server.current.print("* " + other.getName() + " shown to " + name); }
	}
}
