/*
 * Checks start-up, join and quit: missing default settings are written to the data file, every
 * command label refuses the console, and new players get join coins with a bank notice 60 ticks
 * later.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	static final String[] LABELS = { "coinssettings", "coins", "money", "geld", "dollar", "gm", "gamemode", "pay", "home",
			"sethome", "warp", "setwarp", "msg", "kick", "fly", "heal", "feed", "broadcast", "warps", "clearchat", "chatclear",
			"cc", "scammer", "tpa", "tpaccept", "tpadeny", "tp", "tphere", "vanish", "v", "invsee" };

	@Test
	void startWritesMissingDefaultsKeepsValuesAndAnswersEveryLabel() throws Exception {
		// Only scammerkick is present; the other settings must be added while the 7 stays.
		start("settings:\n  scammerkick: 7\n");
		String data = Files.readString(DATA);
		for (String line : new String[] { "prefix: '&7[&bCityBuild&7] '", "joinmsg: '&7[&a+&7] &b%player%'",
				"leavemsg: '&7[&c-&7] &b%player%'", "scammerkick: 7", "joincoins: 100" }) {
			assertTrue(data.contains(line), data);
		}
		// Each label must answer the console with exactly this one line.
		for (String label : LABELS) { assertEquals("[console] Du musst ein Spieler sein.\n", run("/" + label)); }
	}

	@Test
	void firstStartGivesCommandsTheDefaultPrefix() throws Exception {
		// With no data file, the defaults still give the prefix and the 100 join coins.
		start(null);
		run("join Alpha", "op Alpha", "Alpha /coins");
		said("Alpha", "§7[§bCityBuild§7] §7Deine Coins§8: §a100 §7.");
		tick(60);
		said("Alpha", "§7[§bCityBuild§7] §7Die Bank gibt dir für einen guten Start §a100 Coins§7.");
	}

	@Test
	void joinGreetsEveryoneAndWelcomesANewPlayerWithCoins() throws Exception {
		run("join Alpha", "join Beta");
		said("Alpha", "§7[§a+§7] §bBeta");
		said("Beta", "§7[§a+§7] §bBeta");
		assertTrue(Files.readString(DATA).contains("Beta: 100"));
		// 59 ticks are one short; the notice comes with tick 60.
		tick(59);
		assertFalse(out.contains("Bank"));
		tick(1);
		said("Beta", "Die Bank gibt dir für einen guten Start §a100 Coins");
	}

	@Test
	void aReturningPlayerGetsCoinsOnlyWithoutAnEntry() throws Exception {
		// Both names are in players.txt, but only Alpha has a coins entry, so only Beta is given
		// join coins and Alpha keeps 7.
		Files.writeString(Path.of("players.txt"), "Alpha\nBeta\n");
		Files.writeString(DATA, SETTINGS + "coins:\n  Alpha: 7\n");
		run("join Alpha", "join Beta");
		tick(60);
		assertFalse(told("Alpha", "Bank"), out);
		said("Beta", "Die Bank gibt dir für einen guten Start §a100 Coins");
		run("op Alpha", "Alpha /coins");
		said("Alpha", "Deine Coins§8: §a7 ");
	}

	@Test
	void quitTellsThoseStillOnline() {
		run("join Alpha", "join Beta", "quit Beta");
		said("Alpha", "§7[§c-§7] §bBeta");
	}
}
