/*
 * Kicks one online player with a one-word reason, for a sender holding cb.kick or cb.*. The
 * disconnect screen wraps the reason in fixed text. The sender gets no message when the kick
 * succeeds, only the offline notice or the usage hint.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_KICK implements CommandExecutor {

	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player) cs : null;
		
		if (cs instanceof Player) {
			if (p.hasPermission("cb.kick") || p.hasPermission("cb.*")) {
				if(args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/kick [Spieler] [Grund]§7.");
				} else if(args.length == 1) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/kick [Spieler] [Grund]§7.");
				} else if(args.length == 2) {
					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						// The \n splits the kick screen into three lines. The reason is inserted
						// as typed, with no & to § conversion.
						t.kickPlayer("§cDu wurdest gekickt.\n§4Grund: §a" + args[1] + "§7\n§7Versuche noch einen Kick zu vermeiden.");
					} catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
					
				} else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/kick [Spieler] [Grund]§7.");
				}
			}
 		} else {
 			cs.sendMessage("Du musst ein Spieler sein.");
 		}
		
		return true;
	}
	
}
