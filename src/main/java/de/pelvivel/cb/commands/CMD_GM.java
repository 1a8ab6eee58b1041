/*
 * Sets the game mode of the sender or of another online player from a digit: 0 is survival, 1
 * creative, 2 adventure and 3 spectator. With one argument the sender's own mode changes. With two
 * arguments the first is the mode and the second the target's name, and both players are messaged.
 * Any other argument count, or an unknown digit, gets the usage hint.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_GM implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	/**
	 * The config is read once at construction, so the prefix does not follow later changes to the
	 * file.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player)cs : null;
		
		if(cs instanceof Player) {
			if(p.hasPermission("cb.gm") || p.hasPermission("cb.*")) {
				// Without cb.gm or cb.* nothing is sent. The method still returns true, so Bukkit
				// adds no usage text of its own.
				if(args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/gm [0|1|2|3] <Spieler>§7.");
				} else if(args.length == 1) {
					// Only exact digits match. Input such as "01" or "survival" falls through to
					// the usage hint.
					if(args[0].equalsIgnoreCase("0")) {
						p.setGameMode(GameMode.SURVIVAL);
						// getGameMode() prints the enum name, so "/gm 1" ends in "CREATIVE-MODUS".
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + p.getGameMode() + "-MODUS §7.");
					} else if(args[0].equalsIgnoreCase("1")) {
						p.setGameMode(GameMode.CREATIVE);
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + p.getGameMode() + "-MODUS §7.");
					} else if(args[0].equalsIgnoreCase("2")) {
						p.setGameMode(GameMode.ADVENTURE);
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + p.getGameMode() + "-MODUS §7.");
					} else if(args[0].equalsIgnoreCase("3")) {
						p.setGameMode(GameMode.SPECTATOR);
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + p.getGameMode() + "-MODUS §7.");
					} else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/gm [0|1|2|3] <Spieler>§7.");
					}
				} else if(args.length == 2) {
					// For "/gm 1 Steve", args[1] is the name and args[0] the mode. If Steve is
					// offline, t is null, and the exception comes only when a branch calls
					// t.setGameMode.
					Player t = Bukkit.getPlayer(args[1]);
					
					try {
						if(args[0].equalsIgnoreCase("0")) {
							t.setGameMode(GameMode.SURVIVAL);
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + t.getGameMode() + "-MODUS §7.");
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + "§7ist nun im §a" + t.getGameMode() + "-MODUS §7.");
						} else if(args[0].equalsIgnoreCase("1")) {
							t.setGameMode(GameMode.CREATIVE);
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + t.getGameMode() + "-MODUS §7.");
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + "§7ist nun im §a" + t.getGameMode() + "-MODUS §7.");
						} else if(args[0].equalsIgnoreCase("2")) {
							t.setGameMode(GameMode.ADVENTURE);
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + t.getGameMode() + "-MODUS §7.");
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + " §7ist nun im §a" + t.getGameMode() + "-MODUS §7.");
						} else if(args[0].equalsIgnoreCase("3")) {
							t.setGameMode(GameMode.SPECTATOR);
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im §a" + t.getGameMode() + "-MODUS §7.");
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + "§7ist nun im §a" + t.getGameMode() + "-MODUS §7.");
						} else {
							// Trace: "/gm 7 Steve" with Steve offline never touches t. The user
							// therefore sees this usage hint, not the offline message.
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/gm 0|1|2|3 <Spieler>§7.");
						}	
					} catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[1] + " §7ist nicht online.");
					}
				} else {
					// Reached with three or more arguments.
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/gm 0|1|2|3 <Spieler>§7.");
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		return true;
	}

}
