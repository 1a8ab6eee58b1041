/*
 * Lets a privileged player set, raise, lower or read another online player's balance. The file is
 * reloaded at the start of each command, one entry is changed in this executor's copy, and the
 * whole copy is saved back. Unlike CoinsAPI, this writes even where no entry exists yet.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_COINSSETTINGS implements CommandExecutor {
	
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			// Without permission the command ends with no message.
			if(p.hasPermission("cb.coinssettings") || p.hasPermission("cb.*")) {
				try { cfg.load(file); } catch (Exception e) { } 
				if(args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coinssettings [set|add|del|get] [Spieler] [Anzahl]§7.");
				}else if(args.length == 1) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coinssettings [set|add|del|get] [Spieler] [Anzahl]§7.");
				}else if(args.length == 3) {
					// getPlayer gives null when no online player matches. The first use of t then
					// throws, and the catch below reports the name as offline.
					Player t = Bukkit.getPlayer(args[1]);
					// The amount must be a whole number; "50" gives 50. Anything else gets the usage.
					int betrag;
					try { betrag = Integer.parseInt(args[2]); } catch (NumberFormatException e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coinssettings [set|add|del|get] [Spieler] [Anzahl]§7.");
						return true;
					}
					try {
						if(args[0].equalsIgnoreCase("set")) {
							// The sender's confirmation goes out before the value is written. A
							// failed save is ignored, so the message may not match the file.
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast die Coins von den Spieler §a" + t.getName() + " §7auf §a" + args[2] + "$ §7getsetzt.");
							cfg.set("coins." + t.getName(), betrag);
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Deine Coins wurden auf §a" + args[2] + "$ §7gesetzt.");
							try { cfg.save(file); } catch (Exception e) { }
						}else if(args[0].equalsIgnoreCase("add")) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast die Coins von den Spieler §a" + t.getName() + " §7um §a" + args[2] + "$ §7erweitert.");
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Deine Coins wurden auf §a" + args[2] + "$ §7erweitert.");
							// A missing entry reads as 0, so "add Name 50" for a player without an
							// entry stores 50.
							cfg.set("coins." + t.getName(), cfg.getInt("coins." + t.getName()) + betrag);
							try { cfg.save(file); } catch (Exception e) { }
						}else if(args[0].equalsIgnoreCase("del")) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast die Coins von den Spieler §a" + t.getName() + " §7um §a" + args[2] + "$ §7abgezogen.");
							t.sendMessage(prefix.replaceAll("&", "§") + "§7Deine Coins wurden auf §a" + args[2] + "$ §7abgezogen.");
							// There is no lower bound: "del Name 30" on a balance of 20 stores
							// -10.
							cfg.set("coins." + t.getName(), cfg.getInt("coins." + t.getName()) - betrag);
							try { cfg.save(file); } catch (Exception e) { }
						}else {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coinssettings [set|add|del|get] [Spieler] [Anzahl]§7.");
						}
					}catch (Exception e) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[1] + " §7ist nicht online.");
					}
					
				}else if(args.length == 2) {
					Player t = Bukkit.getPlayer(args[1]);
					if(args[0].equalsIgnoreCase("get")) {
						// Reads from the copy loaded at the start of this command. An offline name
						// gives null, and the exception from using it is reported as offline.
						try {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Die Coins von den Spieler §a" + t.getName() + " §7sind §a" + cfg.getInt("coins." + t.getName()) + "$§7.");
						}catch (Exception e) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[1] + " §7ist nicht online.");
						}
					}else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coinssettings [set|add|del|get] [Spieler] [Anzahl]§7.");
					}
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
        return true;
	}

}
