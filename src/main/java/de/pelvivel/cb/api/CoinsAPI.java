/*
 * Reads and changes player balances stored under "coins.<player name>" in the shared file. Each
 * method reloads the static copy first, so it sees values written by other classes. The three
 * writing methods change only balances that already have an entry.
 */
package de.pelvivel.cb.api;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinsAPI {
	//Deklarationen
	public static File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	
	//Prüfen ob die Datei existiert
    public static boolean fileExist() {
		if(file.exists()) { return true; }
		return false;
	}
    
    public static int getCoins(Player p) {
    	// If the load fails, the previous contents stay. A name with no entry reads as 0.
    	try { cfg.load(file); } catch (Exception e) { } 
    	return cfg.getInt("coins." + p.getName());
    }
    
    public static void setCoins(Player p , int anzahl) {
    	try { cfg.load(file); } catch (Exception e) { } 
    	if(fileExist()) {
    		// A player with no entry is left without one, and nothing is saved.
    		if(cfg.contains("coins." + p.getName())) {
        		cfg.set("coins." + p.getName(), anzahl);
        		try { cfg.save(file); } catch (Exception e) { }
        	}
    	}
    }
    
    public static void addCoins(Player p , int anzahl) {
    	try { cfg.load(file); } catch (Exception e) { } 
    	if(fileExist()) {
    		if(cfg.contains("coins." + p.getName())) {
        		cfg.set("coins." + p.getName(), cfg.getInt("coins." + p.getName()) + anzahl);
        		try { cfg.save(file); } catch (Exception e) { }
        	}
    	}
    }
    
    public static void removeCoins(Player p , int anzahl) {
    	try { cfg.load(file); } catch (Exception e) { } 
    	if(fileExist()) {
    		if(cfg.contains("coins." + p.getName())) {
        		// There is no lower bound: taking 15 from 10 stores -5.
        		cfg.set("coins." + p.getName(), cfg.getInt("coins." + p.getName()) - anzahl);
        		try { cfg.save(file); } catch (Exception e) { }
        	}
    	}
    }
}
