/*
 * Creates a home under the given name through HomesAPI when HomesAPI reports no home of that name
 * for the sender, and otherwise tells the sender that it already exists.
 */
package de.pelvivel.cb.commands;

import de.pelvivel.cb.api.HomesAPI;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_SETHOME implements CommandExecutor  {


	File file = new File("plugins/CiytbuildSystem","ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);


	String prefix = cfg.getString("settings.prefix");


	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

		if(cs instanceof Player) {
			
			Player p = (Player) cs;
			
			if(p.hasPermission("cb.sethome") || p.hasPermission("cb.*")) {


				// Exactly one argument is accepted; none or more than one only shows the usage
				// line.
				if(args.length == 0) {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/sethome [Name]§7.");


				}else if(args.length == 1) {
					
					try {
						cfg.load(file);
					}catch(Exception e) {}
			      
					// The name is passed exactly as typed, so whether matching ignores case is
					// decided by HomesAPI.
					if(HomesAPI.ifHomeExist(p, args[0]) == false) {
						
						HomesAPI.newHome(p, args[0]);
						
						p.sendMessage(prefix.replaceAll("&","§") + "§7Du hast das Home §a" + args[0] + " §7gesetzt!");
						
					}else {
						
						p.sendMessage(prefix.replaceAll("&","§") + "§7Das Home §a" + args[0] + " §7existiert bereits.");
						
					}
				}else {


					p.sendMessage(prefix.replaceAll("&","§") + "§7Bitte benutze§8: §a/sethome [Name]§7.");


				}


			}
		}else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}


		return true;
	}



}
