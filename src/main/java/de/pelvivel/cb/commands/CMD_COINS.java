/*
 * Shows the sender's own balance for a bare command that has no arguments. Any argument gets the
 * usage text instead.
 */
package de.pelvivel.cb.commands;

import de.pelvivel.cb.api.CoinsAPI;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_COINS implements CommandExecutor {
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * The prefix is read once, when this executor is built in onEnable.
	 */
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cb.coins") || p.hasPermission("cb.*")) {
				// The reload brings this copy up to date with balances written by other classes.
				try { cfg.load(file); } catch (Exception e) { } 
				if(args.length == 0) {
					if(CoinsAPI.fileExist()) {
						// The entry is checked in this executor's copy. The number shown comes
						// from CoinsAPI, which reloads its own copy.
						if(cfg.contains("coins." + p.getName())) {
							try { cfg.load(file); } catch (Exception e) { }
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Deine Coins§8: §a" + CoinsAPI.getCoins(p) + " §7.");
						}else {
							// A sender with no coins entry, or a missing file, gets the same error
							// text.
							p.sendMessage(prefix.replaceAll("&", "§") + "§cBitte melde diesen Fehler einen Admin!");
						}
					}else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§cBitte melde diesen Fehler einen Admin!");
					}
				}else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/coins§7.");
				}
			}else {
				p.sendMessage(prefix.replaceAll("&", "§") + "§cDu hast dafür keine Rechte.");
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
        return true;
	}

}
