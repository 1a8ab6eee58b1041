/*
 * Opens the inventory of one named online player in the sender's view. Exactly one argument is
 * accepted; any other count gets the usage hint. Console senders are refused.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_INVSEE implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player)cs : null;
		
		if(cs instanceof Player) {
			// Only cb.invsee is checked here. Unlike the other commands, cb.* alone does not grant
			// this one.
			if(p.hasPermission("cb.invsee")) {
				if(args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/invsee <Spieler>§7.");
				} else if(args.length == 1) {
					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						// For an offline name, t is null and this call throws before the
						// confirmation, so only the not-online message is sent.
						p.openInventory(t.getInventory());
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun im Inventar von den Spieler §a" + t.getName() + "§7.");
					} catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
				} else {
					// Reached with two or more arguments.
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/invsee <Spieler>§7.");
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		return true;
	}

}
