/*
 * Toggles vanish for the sender, or for a named player, by hiding or showing that player to every
 * online player. The vanished players are recorded in the static hide list, and membership there
 * decides the direction of the next toggle. Without cb.vanish nothing happens.
 */
package de.pelvivel.cb.commands;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_VANISH implements CommandExecutor {

	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	/**
	 * A player is in this list at most once, since each toggle either removes his one entry or
	 * adds one.
	 */
	public static ArrayList<Player> hide = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		Player p = cs instanceof Player ? (Player) cs : null;
		if (cs instanceof Player) {
			if (p.hasPermission("cb.vanish")) {
				if (args.length == 0) {
					// The hide-or-show choice is made again for each online player, and the
					// confirmation is sent once, in p's own iteration.
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (!hide.contains(p)) {
							all.hidePlayer(p);
							if (all == p) { p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §aVanish-Modus§7."); }
						}else {
							all.showPlayer(p);
							if (all == p) { p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun nicht mehr im §aVanish-Modus§7."); }
						}
					}
					// Recorded after the loop, so every online player got the same choice.
					if (!hide.remove(p)) { hide.add(p); }
				}else if (args.length == 1) {
					// Naming the sender himself works like no argument, but he gets both messages.
					// Any exception in the block is answered with the not-online message.
					Player t = Bukkit.getPlayer(args[0]);
					try {
						for (Player all : Bukkit.getOnlinePlayers()) {
							if (!hide.contains(t)) {
								all.hidePlayer(t);
								if (all == t) {
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §aVanish-Modus§7.");
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + " §7ist nun im §aVanish-Modus§7.");
								}
							}else {
								all.showPlayer(t);
								if (all == t) {
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun nicht mehr im §aVanish-Modus§7.");
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + " §7ist nun nicht mehr im §aVanish-Modus§7.");
								}
							}
						}
						// remove returns true only when t was vanished, so this one call is both
						// the test and the un-vanish; otherwise t is added.
						if (!hide.remove(t)) { hide.add(t); }
					} catch (Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
				} else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/vanish <Spieler>§7.");
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		return true;
	}

}
