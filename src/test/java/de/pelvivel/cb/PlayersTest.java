/*
 * Checks the player commands on oneself, on a named player and on an offline name, each change
 * read from the "* name ..." line printed for that player.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class PlayersTest extends ServerTest {

	@Test
	void gmSetsOwnOrAnotherPlayersGameMode() {
		ops("Alpha");
		run("join Beta");
		String[] modes = { "SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR" };
		// Modes 0 to 3 map onto the array in GameMode order: 0 survival, 1 creative, 2 adventure,
		// 3 spectator.
		for (int mode = 0; mode < 4; mode++) {
			run("Alpha /gm " + mode);
			has("* Alpha game mode " + modes[mode]);
			said("Alpha", "Du bist nun im §a" + modes[mode] + "-MODUS");
		}
		run("Alpha /gamemode 2 Beta");
		has("* Beta game mode ADVENTURE");
		said("Beta", "Du bist nun im §aADVENTURE-MODUS");
		said("Alpha", "Der Spieler §aBeta §7ist nun im §aADVENTURE-MODUS");
	}

	@Test
	void gmAnswersUnknownModesOfflineNamesAndNoRights() {
		ops("Alpha");
		// 4 is past the last mode, and Beta has no rights; the absence of any game mode line
		// proves neither call changed a mode.
		run("join Beta", "Alpha /gm 4", "Alpha /gm 1 Nobody", "Beta /gm 1");
		said("Alpha", "Bitte benutze§8: §a/gm [0|1|2|3] <Spieler>§7.");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		assertFalse(out.contains("game mode"), out);
	}

	@Test
	void flyTogglesFlightForSelfOrANamedPlayer() {
		ops("Alpha");
		// The first /fly turns flight on, and the second turns it off again.
		run("join Beta", "Alpha /fly", "Alpha /fly");
		has("* Alpha may fly true\n");
		has("* Alpha may fly false\n");
		run("Alpha /fly Beta");
		// Flight is allowed before flying is set, as Player.setFlying throws for someone who may
		// not fly.
		has("* Beta may fly true\n* Beta flying true\n");
		said("Alpha", "Der Spieler §aBeta §7kann nun fliegen.");
		run("Alpha /fly Beta", "Alpha /fly Nobody");
		// Switching off goes the other way: flying stops before flight is taken away.
		has("* Beta flying false\n* Beta may fly false\n");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void healFillsHealthAndFood() {
		ops("Alpha");
		run("join Beta", "Alpha /heal", "Alpha /heal Beta", "Alpha /heal Nobody");
		// Heal sets both health and food to 20.
		has("* Alpha health 20.0\n* Alpha food level 20\n");
		has("* Beta health 20.0\n* Beta food level 20\n");
		said("Beta", "Du wurdest geheilt.");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void feedFillsFood() {
		ops("Alpha");
		run("join Beta", "Alpha /feed", "Alpha /feed Beta", "Alpha /feed Nobody");
		has("* Alpha food level 20\n");
		has("* Beta food level 20\n");
		said("Beta", "Du wurdest gefüttert.");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void vanishHidesAndTheSameCommandShowsAgain() {
		ops("Alpha");
		run("join Beta", "Alpha /vanish");
		has("* Alpha hidden from Beta");
		run("Alpha /v");
		has("* Alpha shown to Beta");
		// With a name, the named player is hidden from the sender.
		run("Alpha /vanish Beta");
		has("* Beta hidden from Alpha");
		run("Alpha /vanish Beta", "Alpha /vanish Nobody");
		has("* Beta shown to Alpha");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void invseeOpensTheOthersInventory() {
		ops("Alpha");
		run("join Beta", "Alpha /invsee Beta", "Alpha /invsee Nobody");
		has("* Alpha opened the inventory of Beta");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void kickRemovesThePlayerWithTheReason() {
		ops("Alpha");
		run("join Beta", "Alpha /kick Beta Spam", "Alpha /kick Nobody Spam");
		has("* Beta kicked: §cDu wurdest gekickt.\n§4Grund: §aSpam");
		// The kick makes Beta leave, so Alpha gets the leave message.
		said("Alpha", "§7[§c-§7] §bBeta");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}
}
