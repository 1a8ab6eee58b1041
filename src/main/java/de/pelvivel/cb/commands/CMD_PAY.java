/*
 * Moves coins from the sending player to a named online player, keeping balances as integers under
 * coins.<name> in ciytbuild.yml. The executor holds its own copy of that file and reloads it
 * before each use, so balances written elsewhere are seen. It checks the sender's funds through
 * CoinsAPI, then adjusts both entries and saves. Each reply goes to chat after settings.prefix,
 * with its & colour codes turned into §.
 */
package de.pelvivel.cb.commands;

import de.pelvivel.cb.api.CoinsAPI;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_PAY implements CommandExecutor {

	
	File file = new File("plugins/CiytbuildSystem","ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	
	/**
	 * Read once at construction, so a changed prefix in the file only shows after the executor is
	 * created again.
	 */
	String prefix = cfg.getString("settings.prefix");
	
	
	
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			// Without either permission the command ends silently with no message.
			if(p.hasPermission("cb.pay") || p.hasPermission("cb.*")) {
				
				try {
					cfg.load(file);
				}catch(Exception e) {}

				
				if(args.length == 0) {
					
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
					
					
					
				}else if(args.length == 1) {
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
					
					
				}else if(args.length == 2) {
					
					
					// Null when no online player matches the name; the null then fails at
					// t.getName() below and lands in the catch that reports the player as offline.
					Player t = Bukkit.getPlayer(args[0]);
					int betrag;
					try {
						betrag = Integer.parseInt(args[1]);
					}catch(NumberFormatException e) {
						betrag = 0;
					}
					
					// Only positive amounts can be transferred; an amount that is no number reads as 0.
					if(betrag <= 0) {
						p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
						return true;
					}
					
				try	{
					
					if(CoinsAPI.getCoins(p) >= betrag) {
						
						// Paying oneself is refused, since the two set calls on the same key would
						// cancel each other out.
						if(!(p == t)) {
							
							// Example: balances 50 and 10 with an amount of 20 become 30 and 30.
							cfg.set("coins." + p.getName(), cfg.getInt("coins." + p.getName()) - betrag);
							cfg.set("coins." + t.getName(), cfg.getInt("coins." + t.getName()) + betrag);
							try {
								cfg.save(file);
							}catch(Exception e) {}
							
							
							p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast §a" + betrag + " Coins §7den Spieler §a" + t.getName() + " §7gegeben");
							t.sendMessage(prefix.replaceAll("&","§") + "§7Du hast von den Spieler §a" + p.getName() + " " + betrag + " Coins §7erhalten!");
							
							
						}else {
							
							p.sendMessage(prefix.replaceAll("&","§") + "§cDu kannst dir selber nichts geben§7!");
							
							
						}
						
					}else {
						p.sendMessage(prefix.replaceAll("&","§") + "§cDu hast nicht genügend Coins§7!");
						
						
					}
					
					
				}catch(Exception e) {
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");
					
				}
					
					
				}else {
					
					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
					
					
					
					
				}
				
			}
			
			
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		
		// Always true: the answers above are the command's own, so Bukkit adds no usage text.
		return true;
	}

}
