/*
 * Stores the sender's current location as a named warp under warps.<name> in ciytbuild.yml, with
 * the world name, x, y, z, pitch and yaw as separate keys. An existing warp of the same name is
 * never overwritten.
 */
package de.pelvivel.cb.commands;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_SETWARP implements CommandExecutor {


	File file = new File("plugins/CiytbuildSystem","ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);


	String prefix = cfg.getString("settings.prefix");

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if(cs instanceof Player) {

			Player p = (Player) cs;

			if(p.hasPermission("cb.setwarp") || p.hasPermission("cb.*")) {


				if(args.length == 0) {


					p.sendMessage( prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/setwarp [Name]§7.");


				}else if(args.length == 1) {
					
					// Reloaded first, so warps saved by other executors since construction count
					// in the existence check and are kept by the save below.
					try {
						cfg.load(file);
					}catch(Exception e) {}

					// For example, /setwarp spawn writes warps.spawn.world, warps.spawn.x and so
					// on.
					if(!(cfg.contains("warps." + args[0]))) {
						
						
						String world = p.getLocation().getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						double pitch = p.getLocation().getPitch();
						double yaw = p.getLocation().getYaw();
						
						
						cfg.set("warps." + args[0] + ".world", world);
						cfg.set("warps." + args[0] + ".x", x);
						cfg.set("warps." + args[0] + ".y", y);
						cfg.set("warps." + args[0] + ".z", z);
						cfg.set("warps." + args[0] + ".pitch", pitch);
						cfg.set("warps." + args[0] + ".yaw", yaw);
						
						try {
							// The confirmation sits inside the try, so it is sent only when the
							// save raised no exception; a failed save gives no message at all.
							cfg.save(file);
							p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast den Warp §a" + args[0] + " §7gesetzt!");
						}catch(Exception e) {}
					}else {
						
						p.sendMessage(prefix.replaceAll("&","§") + "§7Der Warp §a" + args[0] + " §7existiert bereits!");
						
					}

				}else {

				
					p.sendMessage( prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/setwarp [Name]§7.");

				}


			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}


		return true;
	}

}
