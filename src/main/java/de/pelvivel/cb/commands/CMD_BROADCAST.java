package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Sends all arguments, joined with spaces and placed after the prefix, to every online player.
 */
public class CMD_BROADCAST implements CommandExecutor {
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	String prefix = cfg.getString("settings.prefix");
	/**
	 * The text is built in this field. After the loop, ["Hi","all"] gives " Hi all ". It is reset
	 * to a single space after sending, so the next broadcast starts from that space again.
	 */
	String msg = " ";
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cb.broadcast") || p.hasPermission("cb.*")) {
				if(args.length >= 1) {
					try {
						for(int i = 0; i < args.length; i++) { msg = msg + args[i] + " "; }
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.sendMessage(prefix.replaceAll("&", "§") + msg.replaceAll("&", "§"));
						}
						msg = " ";
						return true;
					}catch(Exception e) { }
				}else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/broadcast [Nachricht]§7.");
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
        return true;
	}

}
