/*
 * Sends the sender a comma-separated list of the warp names in the plugin's YAML file, for holders
 * of cb.warps or cb.*; with any argument it does nothing.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_WARPS implements CommandExecutor {

	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		Player p = cs instanceof Player ? (Player) cs : null;
		if (cs instanceof Player) {
			if (p.hasPermission("cb.warps") || p.hasPermission("cb.*")) {
				if (args.length == 0) {
					// Reloaded so that warps set since the start are listed too.
					try { cfg.load(file); } catch (Exception e) { }
					// getKeys(false) gives only the direct children of warps, that is the names
					// and not their coordinates. Warps spawn and shop give "spawn, shop"; with no
					// warps section an empty line is sent.
					String list = cfg.contains("warps") ? String.join(", ", cfg.getConfigurationSection("warps").getKeys(false)) : "";
					p.sendMessage(list);
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		return true;
	}

}
