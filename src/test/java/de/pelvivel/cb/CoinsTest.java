/*
 * Checks coin balances in the data file through the player commands, the admin command and
 * CoinsAPI; each player starts with the 100 join coins from the settings.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pelvivel.cb.api.CoinsAPI;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CoinsTest extends ServerTest {

	@Test
	void coinsShowsTheBalance() {
		run("join Alpha", "op Alpha", "Alpha /coins");
		said("Alpha", "§7[§bCityBuild§7] §7Deine Coins§8: §a100 §7.");
	}

	@Test
	void coinsAnswersAMissingEntryArgumentsAndNoRights() throws Exception {
		run("join Alpha", "join Beta", "op Alpha", "Beta /money");
		said("Beta", "§cDu hast dafür keine Rechte.");
		// Overwriting the data file with the settings alone drops the coins entry that joining
		// wrote for Alpha, so the next balance query meets a player without an entry.
		Files.writeString(DATA, SETTINGS);
		// Any argument after the balance command gives the usage line.
		run("Alpha /geld", "Alpha /dollar 5");
		said("Alpha", "§cBitte melde diesen Fehler einen Admin!");
		said("Alpha", "Bitte benutze§8: §a/coins§7.");
	}

	@Test
	void adminSetsRaisesLowersAndShowsBalances() {
		ops("Alpha");
		run("join Beta", "Alpha /coinssettings set Beta 50");
		said("Alpha", "Du hast die Coins von den Spieler §aBeta §7auf §a50$ §7getsetzt.");
		said("Beta", "Deine Coins wurden auf §a50$ §7gesetzt.");
		// Worked: 50 plus 30 is 80, and less 5 is 75.
		run("Alpha /coinssettings add Beta 30", "Alpha /coinssettings del Beta 5", "Alpha /coinssettings get Beta");
		said("Beta", "§a30$ §7erweitert.");
		said("Beta", "§a5$ §7abgezogen.");
		said("Alpha", "Die Coins von den Spieler §aBeta §7sind §a75$§7.");
	}

	@Test
	void adminCoinsAnswersWrongFormsAndOfflineNames() {
		ops("Alpha");
		run("Alpha /coinssettings", "Alpha /coinssettings get", "Alpha /coinssettings put Alpha 5", "Alpha /coinssettings put Alpha");
		// Four wrong forms each print one usage line, so splitting on it gives five pieces.
		assertEquals(5, out.split("Bitte benutze§8: §a/coinssettings \\[set\\|add\\|del\\|get\\]").length, out);
		run("Alpha /coinssettings set Nobody 5");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		run("Alpha /coinssettings get Nobody");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void payMovesCoinsAndTellsBoth() throws Exception {
		ops("Alpha");
		run("join Beta", "Alpha /pay Beta 30");
		said("Alpha", "Du hast §a30 Coins §7den Spieler §aBeta §7gegeben");
		said("Beta", "Du hast von den Spieler §aAlpha 30 Coins §7erhalten!");
		String data = Files.readString(DATA);
		// 100 minus 30 leaves 70 for Alpha, and 100 plus 30 gives 130 for Beta.
		assertTrue(data.contains("Alpha: 70") && data.contains("Beta: 130"), data);
	}

	@Test
	void payRefusesTooMuchOneselfNothingAndOfflineNames() throws Exception {
		ops("Alpha", "Beta");
		// 101 is one more than Alpha's 100 coins.
		run("Alpha /pay Beta 101");
		said("Alpha", "§cDu hast nicht genügend Coins§7!");
		run("Alpha /pay Alpha 10");
		said("Alpha", "§cDu kannst dir selber nichts geben§7!");
		// Zero and a word are both refused with the usage line rather than a transfer.
		run("Alpha /pay Beta 0");
		said("Alpha", "Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
		run("Alpha /pay Beta zehn");
		said("Alpha", "Bitte benutze§8: §a/pay [Spieler] [Betrag]§7.");
		run("Alpha /pay Nobody 10");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		String data = Files.readString(DATA);
		// After every refusal both balances are still the 100 join coins.
		assertTrue(data.contains("Alpha: 100") && data.contains("Beta: 100"), data);
	}

	@Test
	void coinsApiChangesOnlyPlayersWithAnEntry() throws Exception {
		run("join Alpha");
		Player alpha = Bukkit.getPlayer("Alpha");
		// Built directly rather than joined, so this player has no coins entry.
		Player nobody = new Player("Nobody", false);
		assertTrue(CoinsAPI.fileExist());
		CoinsAPI.addCoins(alpha, 25);
		CoinsAPI.removeCoins(alpha, 5);
		// Join coins 100, plus 25, less 5, give 120.
		assertEquals(120, CoinsAPI.getCoins(alpha));
		CoinsAPI.setCoins(alpha, 3);
		assertEquals(3, CoinsAPI.getCoins(alpha));
		CoinsAPI.setCoins(nobody, 50);
		CoinsAPI.addCoins(nobody, 50);
		// Calls for a player without an entry change nothing, so the balance reads 0 and the name
		// never reaches the file.
		assertEquals(0, CoinsAPI.getCoins(nobody));
		assertFalse(Files.readString(DATA).contains("Nobody"));
	}
}
