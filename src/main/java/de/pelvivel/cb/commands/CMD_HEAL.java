/*
 * Sets health to 20.0 and food level to 20 for the sender, or for one named online player, and
 * tells the players involved. Without permission, or with two or more arguments, nothing is sent.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_HEAL implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player)cs : null;
		
		if(cs instanceof Player) {
			if(p.hasPermission("cb.heal") || p.hasPermission("cb.*")) {
				if(args.length == 0) {
					p.setHealth(20.0);
					p.setFoodLevel(20);
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast dich geheilt!");
				} else if(args.length == 1) {
					
					try {
						// If no player matches, t is null and t.getName() throws before any
						// message or healing. Only the offline notice goes out.
						Player t = Bukkit.getPlayer(args[0]);
						
						// Both messages are sent before the heal is applied.
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast den Spieler §a" + t.getName() + " §7geheilt.");
						t.sendMessage(prefix.replaceAll("&", "§") + "§7Du wurdest geheilt.");
						
						t.setHealth(20.0);
						t.setFoodLevel(20);
					} catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
					
				}
			}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		return true;
	}

}
