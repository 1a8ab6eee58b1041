/*
 * Starts the plugin. The server constructs Main, and the constructor stores the instance for
 * getInstance. onEnable then writes the default settings into ciytbuild.yml, builds one command
 * executor object per label and registers the event listener. Every class shown keeps its own
 * YamlConfiguration copy of that same file, so a value written by one class reaches the others
 * only through the file on disk.
 */
package de.pelvivel.cb;

import de.pelvivel.cb.commands.CMD_BROADCAST;
import de.pelvivel.cb.commands.CMD_CHATCLEAR;
import de.pelvivel.cb.commands.CMD_COINS;
import de.pelvivel.cb.commands.CMD_COINSSETTINGS;
import de.pelvivel.cb.commands.CMD_FEED;
import de.pelvivel.cb.commands.CMD_FLY;
import de.pelvivel.cb.commands.CMD_GM;
import de.pelvivel.cb.commands.CMD_HEAL;
import de.pelvivel.cb.commands.CMD_HOME;
import de.pelvivel.cb.commands.CMD_INVSEE;
import de.pelvivel.cb.commands.CMD_KICK;
import de.pelvivel.cb.commands.CMD_MSG;
import de.pelvivel.cb.commands.CMD_PAY;
import de.pelvivel.cb.commands.CMD_SCAMMER;
import de.pelvivel.cb.commands.CMD_SETHOME;
import de.pelvivel.cb.commands.CMD_SETWARP;
import de.pelvivel.cb.commands.CMD_TP;
import de.pelvivel.cb.commands.CMD_TPA;
import de.pelvivel.cb.commands.CMD_VANISH;
import de.pelvivel.cb.commands.CMD_WARP;
import de.pelvivel.cb.commands.CMD_WARPS;
import de.pelvivel.cb.events.EventListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * The path is relative to the server's working directory, and each class shown repeats it.
	 * This instance loads its copy of the file once, when the plugin object is constructed.
	 */
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	/**
	 * If the file is absent, this copy starts empty, and loadConfig fills it with the defaults.
	 */
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	private static Main instance;

	/**
	 * getInstance returns null until the server has constructed the plugin.
	 */
	public Main() { instance = this; }
	
	public static Main getInstance() { return instance; }
	
	@Override
	public void onEnable() {
		/* Config */
		loadConfig();
		
		/* Commands */
		this.getCommand("coinssettings").setExecutor(new CMD_COINSSETTINGS());
		// Several labels share one executor class, but each call builds a separate object with its
		// own config copy. getCommand returns null for a label that is not declared in the plugin
		// descriptor, and the chained call would then throw and stop the rest of onEnable.
		this.getCommand("coins").setExecutor(new CMD_COINS());
		this.getCommand("money").setExecutor(new CMD_COINS());
		this.getCommand("geld").setExecutor(new CMD_COINS());
		this.getCommand("dollar").setExecutor(new CMD_COINS());
		this.getCommand("gm").setExecutor(new CMD_GM());
		this.getCommand("gamemode").setExecutor(new CMD_GM());
		this.getCommand("pay").setExecutor(new CMD_PAY());
		this.getCommand("home").setExecutor(new CMD_HOME());
		this.getCommand("sethome").setExecutor(new CMD_SETHOME());
		this.getCommand("warp").setExecutor(new CMD_WARP());
		this.getCommand("setwarp").setExecutor(new CMD_SETWARP());
		this.getCommand("msg").setExecutor(new CMD_MSG());
		this.getCommand("kick").setExecutor(new CMD_KICK());
		this.getCommand("fly").setExecutor(new CMD_FLY());
		this.getCommand("heal").setExecutor(new CMD_HEAL());
		this.getCommand("feed").setExecutor(new CMD_FEED());
		this.getCommand("broadcast").setExecutor(new CMD_BROADCAST());
		this.getCommand("warps").setExecutor(new CMD_WARPS());
		this.getCommand("clearchat").setExecutor(new CMD_CHATCLEAR());
		this.getCommand("chatclear").setExecutor(new CMD_CHATCLEAR());
		this.getCommand("cc").setExecutor(new CMD_CHATCLEAR());
		this.getCommand("scammer").setExecutor(new CMD_SCAMMER());
		// These three labels get separate executor objects of the same class.
		this.getCommand("tpa").setExecutor(new CMD_TPA());
		this.getCommand("tpaccept").setExecutor(new CMD_TPA());
		this.getCommand("tpadeny").setExecutor(new CMD_TPA());
		this.getCommand("tp").setExecutor(new CMD_TP());
		this.getCommand("tphere").setExecutor(new CMD_TP());
		this.getCommand("vanish").setExecutor(new CMD_VANISH());
		this.getCommand("v").setExecutor(new CMD_VANISH());
		this.getCommand("invsee").setExecutor(new CMD_INVSEE());
		
		
		/* Events */
		Bukkit.getPluginManager().registerEvents(new EventListener(), this);
	}

	@Override
	public void onDisable() { }
	 
	/**
	 * This runs before the executors above are built, so their prefix fields read the defaults
	 * written here, on the first start too.
	 */
	void loadConfig() {
    	/* Settings */
    	cfg.addDefault("settings.prefix", "&7[&bCityBuild&7] ");
    	// The stored text keeps %player% as written.
    	cfg.addDefault("settings.joinmsg", "&7[&a+&7] &b%player%");
    	cfg.addDefault("settings.leavemsg", "&7[&c-&7] &b%player%");
    	cfg.addDefault("settings.scammerkick", 5);
    	/* Coins */
    	cfg.addDefault("settings.coins.joincoins", 100);
    	
	    // With copyDefaults on, each default missing from the file becomes a real value, so save
	    // writes it out. Values already in the file are kept.
	    cfg.options().copyDefaults(true);

	    // A failed save is swallowed, so onEnable goes on to build the executors.
	    try { cfg.save(file); } catch (Exception ex) { } 
	 }
}
