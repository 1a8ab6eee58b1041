/*
 * Sends an in-game command user a toggle of the allow-flight flag, for themselves or for one named
 * online player, and reports the change in chat. The chat prefix is read from the plugin's YAML
 * config. With no argument only the sender's flag flips. With one argument the target's flag and
 * flying state change, and both players are told.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_FLY implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	/**
	 * The config is loaded once, when this executor is built, so edits to the prefix on disk only
	 * show up in a new instance.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = cs instanceof Player ? (Player)cs : null;
		
		if(cs instanceof Player) {
			if(p.hasPermission("cb.fly") || p.hasPermission("cb.*")) {
				if(args.length == 0) {
					if(!p.getAllowFlight()) {
						// Swapping & for § lets colour codes written in the config render in chat.
						// On the self branch only the allow-flight flag changes; the current
						// flying state is not touched.
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du kannst nun fliegen!");
						p.setAllowFlight(true);
					} else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du kannst nun nicht mehr fliegen!");
						p.setAllowFlight(false);
					}
				} else if(args.length == 1) {
					// Bukkit.getPlayer returns null when nobody by that name is online. The first
					// call on t then throws, and the catch turns that into the not-online message.
					Player t = Bukkit.getPlayer(args[0]);
					
					try {
						
						if(!t.getAllowFlight()) {
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du kannst nun fliegen!");
							t.setAllowFlight(true);
							t.setFlying(true);
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + " §7kann nun fliegen.");
						} else {
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Du kannst nun nicht mehr fliegen!");
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + t.getName() + " §7kann nun nicht mehr fliegen.");
							t.setFlying(false);
							t.setAllowFlight(false);
						}
						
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
