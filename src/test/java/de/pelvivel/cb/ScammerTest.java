/*
 * Checks scammer reports: each is counted in the data file, and once the count reaches
 * scammerkick, 2 in the settings, the player is banned, kicked and refused at login for a minute.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ScammerTest extends ServerTest {

	@Test
	void reportsBanAndKickForAMinuteThenTheCountIsGone() throws Exception {
		ops("Alpha", "Beta", "Gamma");
		run("Alpha /scammer Gamma");
		said("Gamma", "§7Du wurdest als §cScammer §7gemeldet!");
		said("Alpha", "Du hast den Spieler §aGamma §7als Scammer gemeldet.");
		assertTrue(Files.readString(DATA).contains("Gamma: 1"));
		// The second report reaches 2 and bans Gamma.
		run("Beta /scammer Gamma");
		has("* Gamma banned true");
		has("* Gamma kicked: §cScamming");
		run("join Gamma", "Alpha /pay Beta 10");
		has("* Gamma login refused");
		// 1200 ticks, a minute at 20 ticks per second, lift the ban and clear the count.
		tick(1200);
		has("* Gamma banned false");
		run("join Gamma");
		said("Gamma", "§7[§a+§7] §bGamma");
		String data = Files.readString(DATA);
		assertFalse(data.contains("Gamma: 2"), data);
		// The pay during the ban still worked: 100 less 10 is 90, and 100 plus 10 is 110.
		assertTrue(data.contains("Alpha: 90") && data.contains("Beta: 110"), data);
	}

	@Test
	void aReporterWaitsFiveMinutes() throws Exception {
		ops("Alpha", "Gamma");
		run("Alpha /scammer Gamma", "Alpha /scammer Gamma");
		said("Alpha", "Du kannst für §a5 Minuten §7keinen Scammer mehr reporten.");
		// 5999 ticks still fall inside the five minutes; tick 6000 ends the wait, and that report
		// is Gamma's second, so he is banned.
		tick(5999);
		run("Alpha /scammer Gamma");
		said("Alpha", "keinen Scammer mehr reporten");
		tick(1);
		run("Alpha /scammer Gamma");
		has("* Gamma banned true");
	}

	@Test
	void reportingOneselfOrAnOfflineNameCountsNothing() throws Exception {
		ops("Alpha");
		run("Alpha /scammer Alpha", "Alpha /scammer Nobody");
		said("Alpha", "§cDu kannst dich selber nicht reporten.");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		assertFalse(Files.readString(DATA).contains("\nscammer:"));
	}

	@Test
	void loginIsRefusedWhileTheCountReachesScammerkick() throws Exception {
		// Gamma's count already equals scammerkick, while Delta's is below it.
		Files.writeString(DATA, SETTINGS + "scammer:\n  Gamma: 2\n  Delta: 1\n");
		run("join Gamma", "join Delta");
		has("* Gamma login refused: §7Du wurdest für 1 Minute gebannt!\n§7Grund: §cScamming");
		said("Delta", "§7[§a+§7] §bDelta");
	}
}
