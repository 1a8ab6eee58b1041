/*
 * Handles two commands in one executor, told apart by cmd.getName(): tp moves the sender to a
 * named online player, and tphere moves that player to the sender. Unlike the other commands here,
 * cb.* is not accepted; each needs its own permission, and lacking it ends the command silently.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_TP implements CommandExecutor {


	/**
	 * Only the prefix is taken from the file; this command stores nothing.
	 */
	File file = new File("plugins/CiytbuildSystem","ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	
	String prefix = cfg.getString("settings.prefix");
	
	
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {


		if(cs instanceof Player) {

			Player p = (Player) cs;

			if(p.hasPermission("cb.tp") && cmd.getName().equalsIgnoreCase("tp")) {


				if(args.length == 0) {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/tp [Spieler]§7.");


				}else if(args.length == 1) {


					// Null when no online player has that name; the exception that follows is
					// caught and reported as the player being offline.
					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						
						p.teleport(t);
						p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast dich zum Spieler §a" + t.getName() + " §7teleportiert.");
						
						
					}catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&","§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
						
					}
				}else {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/tp [Spieler]§7.");

				}


			}
			
			// A separate if rather than an else: both checks run, but a command name matches at
			// most one of them.
			if(p.hasPermission("cb.tphere") && cmd.getName().equalsIgnoreCase("tphere")) {
				
				
				if(args.length == 0) {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/tphere [Spieler]§7.");


				}else if(args.length == 1) {


					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						
						t.teleport(p);
						p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast den Spieler §a" + t.getName() + " §7zu dir teleportiert.");
						
						
					}catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&","§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
						
					}
				}else {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/tphere [Spieler]§7.");

				}
				
				
				
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}

		return true;
	}


}
