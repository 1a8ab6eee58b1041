/*
 * Teleports the sender to one of their named homes, which are looked up through HomesAPI by player
 * and name. The command takes exactly one name. Zero or several arguments give the usage hint, and
 * a missing permission gives no reply.
 */
package de.pelvivel.cb.commands;

import de.pelvivel.cb.api.HomesAPI;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_HOME implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player) cs : null;

		if (cs instanceof Player) {
			if (p.hasPermission("cb.home") || p.hasPermission("cb.*")) {
				if (args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/home [Name]§7.");
				} else if (args.length == 1) {
					// Existence is checked first, so getHome is only asked for a name that
					// HomesAPI reports present. The lookup is keyed on the sender, so "/home base"
					// resolves only the sender's own home.
					if (HomesAPI.ifHomeExist(p, args[0])){
						// The confirmation is sent before the teleport call.
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun an deinen Home [§a" + args[0] + "§7].");
						
						p.teleport(HomesAPI.getHome(p, args[0]));
					} else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Das Home §a" + args[0] + " §7existiert nicht.");
					}
				} else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/home [Name]§7.");
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}

		return true;
	}

}
