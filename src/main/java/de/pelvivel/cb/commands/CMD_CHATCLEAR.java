package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Clears the chat of every online player and tells everyone who cleared it. The clearchat,
 * chatclear and cc labels all use this.
 */
public class CMD_CHATCLEAR implements CommandExecutor {
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cb.chatclear") || p.hasPermission("cb.*")) {
				if(args.length == 0) {
					for(Player all : Bukkit.getOnlinePlayers()) {
						// A chat window keeps 100 lines, so 100 empty ones push the old chat out of view.
						for(int line = 0; line < 100; line++) { all.sendMessage(""); }
						all.sendMessage(prefix.replaceAll("&", "§") + "§7Der Chat wurde von §a" + p.getName() + " §7geleert.");
					}
				}else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/clearchat§7.");
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
        return true;
	}

}
