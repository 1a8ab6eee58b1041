/*
 * Fills the food bar of the sender, or of a named online player, for holders of the feed
 * permission. Other senders, and calls with two or more arguments, get no message.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_FEED implements CommandExecutor {
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cb.feed") || p.hasPermission("cb.*")) {
				if(args.length == 0) {
					// 20 is the full food bar. Saturation is left unchanged.
					p.setFoodLevel(20);
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast dich gefüttert!");
				}else if(args.length == 1) {
					try {
						// A name with no online match gives null here. t.getName then throws
						// before either message is sent or the food level is changed, and the
						// catch reports the player as offline.
						Player t = Bukkit.getPlayer(args[0]);
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast den Spieler §a" + t.getName() + " §7gefüttert.");
						t.sendMessage(prefix.replaceAll("&", "§") + "§7Du wurdest gefüttert.");
						t.setFoodLevel(20);
					}catch(Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					}
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
        return true;
	}

}
