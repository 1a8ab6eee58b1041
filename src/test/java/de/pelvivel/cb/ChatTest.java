/*
 * Drives the chat commands through console lines and checks the lines each player is sent: private
 * messages, broadcasts and clearing the chat.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void msgSendsTheTextAndACopy() {
		ops("Alpha");
		run("join Beta", "Alpha /msg Beta hallo du");
		said("Beta", "§aAlpha §8» §aMIR §8➤ §bhallo du");
		said("Alpha", "§a ICH §8» §aBeta §8➤ §bhallo du");
	}

	@Test
	void msgRefusesOneselfOfflineNamesAndAMissingText() {
		ops("Alpha");
		run("Alpha /msg Alpha hallo", "Alpha /msg Nobody hallo", "Alpha /msg Alpha");
		said("Alpha", "§cDu kannst dir selber nicht schreiben§7!");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		said("Alpha", "Bitte benutze§8: §a/msg [Spieler] [Nachricht]§7.");
	}

	@Test
	void broadcastTellsEveryoneAfterThePrefix() {
		ops("Alpha");
		run("join Beta", "Alpha /broadcast &cHallo alle");
		// The expected text has a second space after the prefix and a space after the last word,
		// and the typed &c arrives as §c.
		said("Alpha", "§7[§bCityBuild§7]  §cHallo alle ");
		said("Beta", "§7[§bCityBuild§7]  §cHallo alle ");
	}

	@Test
	void clearChatPushesOutTheOldChatOfEveryone() {
		ops("Alpha");
		run("join Beta");
		for (String label : new String[] { "cc", "clearchat", "chatclear" }) {
			run("Alpha /" + label);
			// With limit -1, split keeps a trailing empty piece, so the piece count minus one is
			// the exact number of blank lines Beta got: 100 blank lines give 101 pieces, hence
			// 100.
			assertEquals(100, out.split("\\[Beta\\] \n", -1).length - 1, out);
			said("Alpha", "§7Der Chat wurde von §aAlpha §7geleert.");
			said("Beta", "§7Der Chat wurde von §aAlpha §7geleert.");
		}
		// Beta holds no permission, and the executor then answers nothing at all, so only the
		// missing "geleert" shows the refusal; the argument 1 makes Alpha's call a usage error.
		run("Beta /cc", "Alpha /cc 1");
		assertFalse(out.contains("geleert"), out);
		said("Alpha", "Bitte benutze§8: §a/clearchat§7.");
	}
}
