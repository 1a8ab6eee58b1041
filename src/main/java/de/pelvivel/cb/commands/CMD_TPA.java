/*
 * Handles /tpa, /tpaccept and /tpadeny in one executor, picking the branch by the registered
 * command name. A request is stored as a target-requester pair in the static tpa list and tested
 * with requested. Accepting teleports the requester to the target. Accepting, denying or a delayed
 * expiry task each remove the pair again. While a player is in the list in either role, he can
 * neither send nor receive another request.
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

public class CMD_TPA implements CommandExecutor {

	/**
	 * The file is read once, when the executor is built, so prefix keeps that value; before each
	 * message, & in it becomes § so its colour codes show.
	 */
	File file = new File("plugins/CiytbuildSystem", "ciytbuild.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String prefix = cfg.getString("settings.prefix");
	
	/**
	 * Every pending request puts its target and then its requester in this list, side by side, so a
	 * target stands at an even index with his requester right after him. Anyone in it counts as busy.
	 */
	public static ArrayList<Player> tpa = new ArrayList<>();
	
	/**
	 * True while target has a pending request from requester: the pair stands side by side above.
	 */
	static boolean requested(Player target, Player requester) {
		// An absent target has index -1, and -1 % 2 is -1 in Java, so it never counts as
		// requested. Example: with [A, B], requested(A, B) sees 0 as even and 1 == 0 + 1, so true;
		// requested(B, A) fails because 1 is odd.
		return tpa.indexOf(target) % 2 == 0 && tpa.indexOf(requester) == tpa.indexOf(target) + 1;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		
		Player p = cs instanceof Player ? (Player) cs : null;
		if (cs instanceof Player) {
			// Without cb.tpa no reply is sent at all.
			if (p.hasPermission("cb.tpa")) {
				// getName is the registered command's name, so an alias typed as the label still
				// reaches the right branch.
				if (cmd.getName().equalsIgnoreCase("tpa")) {
					if (args.length == 0) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpa [Spieler]§7.");
					} else if (args.length == 1) {
						// For an offline name getPlayer gives null. The first t.getName() below
						// then throws, and the catch reports the player as not online before the
						// list changes. A busy sender is refused earlier than that.
						Player t = Bukkit.getPlayer(args[0]);
						try {
							if (p != t) {
								// Both players must be absent, so each player stands in the list
								// at most once and indexOf finds his only entry.
								if (tpa.contains(t) || tpa.contains(p)) {
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a"
											+ args[0] + " §7hat eine TPA-Anfrage bereits von dir oder jemand anderes bekommen.");
									return true;
								} else {
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast den Spieler §a"
											+ t.getName() + " §7eine TPA-Anfrage geschickt.");
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast von den Spieler §a"
											+ p.getName() + " §7eine TPA-Anfrage bekommen.");
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Nehme sie mit §a/tpaccept "
											+ p.getName() + " §7an und mit §c/tpadeny "
											+ p.getName() + " §7kannst du sie ablehnen.");
									// Both players must be added together, the target first. The
									// expiry task and the accept and deny checks all require this
									// pair to stand side by side.
									tpa.add(t);
									tpa.add(p);
									// Request expires after 600 ticks
									Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(),  new Runnable() {
										
										// Runs on the main server thread, like the commands, so it
										// never sees the list mid-change. It expires only a pair
										// that is still pending, so an accepted or denied request
										// is left alone.
										public void run() {
											
											if (tpa.contains(t)) {
													if (requested(t, p)) {
														tpa.remove(t);
														tpa.remove(p);
														p.sendMessage(prefix.replaceAll("&", "§") + "§7Die TPA-Anfrage für den Spieler §a"
																+ t.getName() + " §7ist abgelaufen");
														t.sendMessage(prefix.replaceAll("&", "§") + "§7Die TPA-Anfrage von den Spieler §a"
																+ p.getName() + " §7ist abgelaufen");
														
													}
											}
										}
									}, 600L);
								}
							} else {
								p.sendMessage(prefix.replaceAll("&", "§") + "§cDu kannst dir selber keine TPA-Anfrage schicken!");
							}
						} catch (Exception e) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");							
						}
						
					} else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpa [Spieler]§7.");
					}
				} else if (cmd.getName().equalsIgnoreCase("tpaccept")) {
					if (args.length == 0) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpaccept [Spieler]§7.");
					} else if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						try {
							if (p != t) {
								// Only a request from t to p passes: p as a target, with t right
								// after him.
								if (requested(p, t)) {
									// The requester t moves to the accepting target p.
									t.teleport(p);
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast die TPA-Anfrage von den Spieler §a"
											+ t.getName() + " §7angenommen.");
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a"
											+ p.getName() + " §7hat die TPA-Anfrage angenommen.");
									// The pair stood side by side, so removing both shifts every
									// later entry left by two and keeps targets at even indexes.
									tpa.remove(t);
									tpa.remove(p);
								} else {
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a"
											+ t.getName() + " §7hat dir keine TPA-Anfrage geschickt.");
								}
							} else {
								p.sendMessage(prefix.replaceAll("&", "§") + "§cDu kannst dir selber keine TPA-Anfrage schicken!");
							}
						} catch (Exception e) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");							
						}
						
					} else {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpaccept [Spieler]§7.");
					}
				} else if (cmd.getName().equalsIgnoreCase("tpadeny")) {
					if (args.length == 0) {
						p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpadeny [Spieler]§7.");
					} else if (args.length == 1) {
						Player t = Bukkit.getPlayer(args[0]);
						try {
							if (p != t) {
								// Same check as accepting, but the pair is only dropped; nobody
								// moves.
								if (requested(p, t)) {
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Du hast die TPA-Anfrage von den Spieler §a"
											+ t.getName() + " §7abgelehnt.");
									t.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a"
											+ p.getName() + " §7hat die TPA-Anfrage abgelehnt.");
									tpa.remove(t);
									tpa.remove(p);
								} else {
									p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a"
											+ t.getName() + " §7hat dir keine TPA-Anfrage geschickt.");
								}
							} else {
								p.sendMessage(prefix.replaceAll("&", "§") + "§cDu kannst dir selber keine TPA-Anfrage schicken!");
							}
						} catch (Exception e) {
							p.sendMessage(prefix.replaceAll("&", "§") + "§7Der Spieler §a" + args[0] + " §7ist nicht online.");							
						}
				} else {
					p.sendMessage(prefix.replaceAll("&", "§") + "§7Bitte benutze§8: §a/tpadeny [Spieler]§7.");
					}
			}
		}
		} else {
			cs.sendMessage("Du musst ein Spieler sein.");
		}
		// true is returned on every path, so Bukkit never shows the command's usage text; each
		// branch sends its own message.
		return true;
	}

}
