/*
 * Delivers a private message from the sender to one online player and echoes it back to the
 * sender. A message to oneself is refused. The text is assembled in a field shared by all calls of
 * this executor, so every path that fills it must clear it again.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_MSG implements CommandExecutor {
	
	/**
	 * Accumulates the message text. It outlives a single call, so leftover text would be prepended
	 * to the next message unless reset.
	 */
	String msg = "";
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player)cs : null;
		
		if(cs instanceof Player) {
			if(p.hasPermission("cb.msg") || p.hasPermission("cb.*")) {
				if(args.length >= 2) {
					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						
						// Joins args[1..] with a space after each word, so "/msg Steve hi there"
						// builds "hi there ".
						for(int i = 1; i < args.length; i++) {
							msg = msg + args[i] + " ";
						}
						
						// Object identity between sender and looked-up player decides the
						// self-message case.
						if(!(p == t)) {
							t.sendMessage(prefix.replaceAll("&", "§") + "§a" + p.getName() + " §8» §aMIR §8➤ §b" + msg);
							p.sendMessage(prefix.replaceAll("&", "§") + "§a ICH §8» §a" + t.getName() + " §8➤ §b" + msg);
						} else {
							p.sendMessage(prefix.replaceAll("&", "§") + "§cDu kannst dir selber nicht schreiben§7!");
						}
						// Cleared before the early return so the next call starts empty.
						msg = "";
						return true;
					} catch(Exception e) {
						// When t is null the loop has already filled msg before t.sendMessage
						// throws. Clearing here keeps that text out of the next message.
						msg = "";
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
				} else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/msg [Spieler] [Nachricht]§7.");
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		return true;
	}

}
