/*
 * Teleports the sender to a named warp stored in the plugin's YAML file under warps.<name>, with
 * world, x, y, z, pitch and yaw. The file is reloaded on each use so warps written since startup
 * are found, while prefix keeps the value read at construction. Needs cb.warp or cb.*, otherwise
 * there is no reply.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_WARP implements CommandExecutor {

	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		Player p = cs instanceof Player ? (Player) cs : null;
		if (cs instanceof Player) {
			if (p.hasPermission("cb.warp") || p.hasPermission("cb.*")) {
				if (args.length == 0) {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/warp [Name]§7.");
				}else if (args.length == 1) {
					try {
						// A failed load is ignored and the lookup still runs.
						cfg.load(file);
					} catch (Exception e) {
					}
					// Only the warp's own path is checked; a missing coordinate key reads as 0.0
					// from getDouble. Example: /warp spawn reads warps.spawn.x, warps.spawn.y and
					// so on.
					if (cfg.contains("warps." + args[0])) {
						String world = cfg.getString("warps." + args[0] + ".world");
						double x = cfg.getDouble("warps." + args[0] + ".x");
						double y = cfg.getDouble("warps." + args[0] + ".y");
						double z = cfg.getDouble("warps." + args[0] + ".z");
						double pitch = cfg.getDouble("warps." + args[0] + ".pitch");
						double yaw = cfg.getDouble("warps." + args[0] + ".yaw");
						Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						// Pitch and yaw are stored as doubles and narrowed to the float fields of
						// Location.
						loc.setPitch((float) pitch);
						loc.setYaw((float) yaw);
						p.teleport(loc);
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Du bist nun am Warp §a" + args[0] + "§7.");
					}else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Warp §a" + args[0] + " §7existiert nicht.");
					}
				}else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/warp [Name]§7.");
				}
			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		return true;
	}

}
