/*
 * Shows configured join and quit messages, gives a starting coin balance, and refuses logins for
 * players with too many scammer reports. Every handler shares one YAML configuration loaded when
 * the listener is built. Joins write coin entries to it and save, while logins and the delayed
 * bank message reload it from disk first.
 */
package de.pelvivel.cb.events;

import de.pelvivel.cb.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener	{

	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Read once at construction, so later reloads of cfg do not change the prefix.
	 */
	String prefix = cfg.getString("settings.prefix");
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)	{
		
		Player p = e.getPlayer();
		
		// JoinMessage
		
		e.setJoinMessage(cfg.getString("settings.joinmsg").replaceAll("&", "§").replaceAll("%player%", p.getName()));
		if(e.getPlayer().getName().equalsIgnoreCase("ServerAdmin"))
			{
			}
		
		// First-time players, and returning players without a coins entry, both get
		// settings.coins.joincoins saved before the message is scheduled.
		if(!(p.hasPlayedBefore()))	{
		
			// SpieleDetails
		
			cfg.set("coins." + p.getName(), cfg.getInt("settings.coins.joincoins"));
			
			try	{
				cfg.save(file);
			} catch	(Exception e2) {}
			
			// start Task
			
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					
					try {
						cfg.load(file);
					} catch (IOException | InvalidConfigurationException e1) {
						e1.printStackTrace();
					}
					
					// Runs 60 ticks after the join and reloads the file first, so the amount shown
					// is whatever is saved at that moment.
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Die Bank gibt dir für einen guten Start §a" + cfg.getInt("coins." + p.getName()) + " Coins§7.");
					
				}
			}, 60);
			
		} else	{
			
			// Spieledetails
			
			if(!(cfg.contains("coins." + p.getName())))	{
				
				cfg.set("coins." + p.getName(), cfg.getInt("settings.coins.joincoins"));
				
				try	{
					cfg.save(file);
				} catch	(Exception e2) {}
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					
					@Override
					public void run() {
						
						try {
							cfg.load(file);
						} catch (IOException | InvalidConfigurationException e1) {
							e1.printStackTrace();
						}
						
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Die Bank gibt dir für einen guten Start §a" + cfg.getInt("coins." + p.getName()) + " Coins§7.");
						
					}
				}, 60);
				
			}
			
		}
		
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)	{
		
		Player p = e.getPlayer();
		
		// QuitMessage
		
		e.setQuitMessage(cfg.getString("settings.leavemsg").replaceAll("&", "§").replaceAll("%player%", p.getName()));
		
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e)	{
		
		Player p = e.getPlayer();
		
		try	{
			// Reloaded on every login so scammer counts written to the file since construction are
			// seen.
			cfg.load(file);
		} catch (Exception e1)	{}
		
		// getInt gives 0 for an absent key, so a player with no reports is refused only when
		// settings.scammerkick is 0 or less; with a threshold of 3, a count of 3 is refused.
		int scammersize = cfg.getInt("scammer." + p.getName());
		int scammkick = cfg.getInt("settings.scammerkick");
		
		// scammerkick
		
		if(scammersize >= scammkick)	{
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "§7Du wurdest für 1 Minute gebannt!\n§7Grund: §cScamming\n§7Stimmt das nicht? Melde dich im Support!");
		}
		
	}
	
}
