/*
 * Lets a player report another online player as a scammer, counting reports per target under
 * scammer.<name> in ciytbuild.yml. A reporter is put in the shared static scammreport list and
 * taken out by a scheduled task 6000 ticks later, so each player can report once in that span.
 * When a target's count reaches settings.scammerkick, the target is banned and kicked, and a
 * second task lifts the ban and deletes the count after 1200 ticks.
 */
package de.pelvivel.cb.commands;

import de.pelvivel.cb.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_SCAMMER implements CommandExecutor {
	
	
	File file = new File("plugins/CiytbuildSystem","ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	
	String prefix = cfg.getString("settings.prefix");
	
	/**
	 * Players currently on report cooldown, shared by all instances because the list is static.
	 */
	public static ArrayList<Player> scammreport = new ArrayList<Player>();
	
	
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			if(p.hasPermission("cb.scammer") || p.hasPermission("cb.*")) {
				
				if(args.length == 0) {
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/scammer [Spieler]§7.");
					
					
				}else if(args.length == 1) {
					
					// Threshold for banning; with a value of 3, the third report on the same
					// target triggers the ban.
					int scammkick = cfg.getInt("settings.scammerkick");
					
					
					Player t = Bukkit.getPlayer(args[0]);
					
					
					try {
					// The cooldown is checked before the target is looked at, so a reporter on
					// cooldown gets the cooldown message even for a name that is not online.
					if(!scammreport.contains(p)) {
					
						try {
							cfg.load(file);
						}catch(Exception e) {}
					
						if(!(p == t)) {
							
							
							if(!cfg.contains("scammer." + t.getName())) {
								
								cfg.set("scammer." + t.getName(), 1);
								
								
							}else {
								
								cfg.set("scammer." + t.getName(), cfg.getInt("scammer." + t.getName())+ 1);
								
							}
							
							cfg.save(file);
							
							t.sendMessage(prefix.replaceAll("&","§") + "§7Du wurdest als §cScammer §7gemeldet!");
							p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast den Spieler §a" + t.getName() + " §7als Scammer gemeldet.");
							p.sendMessage(prefix.replaceAll("&","§") + "§cMissbrauch ist ein Bann-Grund!");
							scammreport.add(p);
							// 6000 ticks at 20 ticks per second are the five minutes named in the
							// cooldown message.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
								@Override
								public void run() {
									scammreport.remove(p);
									
									
									
									
									
								}
							}, 6000);
						
						
							int scammersize = cfg.getInt("scammer." + t.getName()) ;
						
							if(scammersize >= scammkick) {
								
							
								t.setBanned(true);
								t.kickPlayer("§cScamming");
							
								// 1*20*60 ticks are 60 seconds at 20 ticks per second; t is the
								// player captured when the report was made.
								Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
								@Override
								public void run() {
									
									
									t.setBanned(false);
									// Reloaded first, so that changes saved during the ban are kept.
									try {
										cfg.load(file);
									}catch(Exception e) {}
									cfg.set("scammer." + t.getName(), null);
									try {
										cfg.save(file);
									}catch(Exception e) {}
									
								
									
									
									
								}
							}, 1*20*60);
							
							
						}
						
						
						
					}else {
						p.sendMessage(prefix.replaceAll("&","§") + "§cDu kannst dich selber nicht reporten.");
					}
					
					
					}else {
						
						p.sendMessage(prefix.replaceAll("&","§") + "§7Du kannst für §a5 Minuten §7keinen Scammer mehr reporten.");
					}
					}catch(Exception e) {
						
						p.sendMessage(prefix.replaceAll("&","§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
						
						
					}
				}else {
					
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/scammer [Spieler]§7.");
					
				}
			}
			
			
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		
		return true;
	}

}
