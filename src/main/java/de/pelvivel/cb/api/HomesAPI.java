/*
 * Stores and restores named player locations under "homes.<player>.<home>" in the shared file,
 * with the keys world, x, y, z, pitch and yaw. newHome and getHome reload the static copy before
 * they work on it. ifHomeExist reads that copy as it was at the last load.
 */
package de.pelvivel.cb.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HomesAPI {
	
	public static File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * This is read once, when the class is first loaded. A later change to the prefix in the file
	 * reaches this class only after a restart.
	 */
	public static String prefix = cfg.getString("settings.prefix");
	
	public static void newHome(Player p , String name) {
		String world = p.getWorld().getName();
		double x = p.getLocation().getX();
		double y = p.getLocation().getY();
		double z = p.getLocation().getZ();
		double pitch = p.getLocation().getPitch();
		// Pitch and yaw are floats, widened to double here; getHome casts them back.
		double yaw = p.getLocation().getYaw(); 
		try { cfg.load(file); } catch (IOException | InvalidConfigurationException e1) { e1.printStackTrace(); } 
		// The check runs on the freshly loaded copy. The name is used as a path segment, so a name
		// containing "." nests deeper under the player's section.
		if(!cfg.contains("homes." + p.getName() + "." + name)) {
			cfg.set("homes." + p.getName() + "." + name + ".world", world);
			cfg.set("homes." + p.getName() + "." + name + ".x", x);
			cfg.set("homes." + p.getName() + "." + name + ".y", y);
			cfg.set("homes." + p.getName() + "." + name + ".z", z);
			cfg.set("homes." + p.getName() + "." + name + ".pitch", pitch);
			cfg.set("homes." + p.getName() + "." + name + ".yaw", yaw);
			try { cfg.save(file); } catch (Exception e) { }
		}else {
			// An existing home is left unchanged, and nothing is saved.
			p.sendMessage(prefix.replaceAll("&", "§") + "§7Das Home §a" + name + " §7existiert bereits!");
		}
    }
	
	public static Location getHome(Player p , String name) {
		try { cfg.load(file); } catch (IOException | InvalidConfigurationException e1) { e1.printStackTrace(); }
		String world = cfg.getString("homes." + p.getName() + "." + name + ".world");
		// For a home that is not stored, the coordinates read as 0.
		double x = cfg.getDouble("homes." + p.getName() + "." + name + ".x");
		double y = cfg.getDouble("homes." + p.getName() + "." + name + ".y");
		double z = cfg.getDouble("homes." + p.getName() + "." + name + ".z");
		double pitch = cfg.getDouble("homes." + p.getName() + "." + name + ".pitch");
		double yaw = cfg.getDouble("homes." + p.getName() + "." + name + ".yaw");
		// If no loaded world has the stored name, getWorld gives null, and the location is built
		// without a world.
		Location loc = new Location(Bukkit.getWorld(world) , x , y , z);
		loc.setPitch((float) pitch);
		loc.setYaw((float) yaw);
		return loc;
	}
	
	public static boolean ifHomeExist(Player p, String name) {
		// There is no reload here, so a change made to the file through another class shows up
		// only after newHome or getHome has reloaded it.
		if(cfg.contains("homes." + p.getName() + "." + name)) { return true; }
		return false;
	}
	
}
