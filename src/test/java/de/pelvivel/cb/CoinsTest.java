package de.pelvivel.cb;

import org.junit.jupiter.api.Test;

class CoinsTest extends ServerTest {

	@Test
	void coinsShowsTheBalance() {
		run("join Alpha", "op Alpha", "Alpha /coins");
		said("Alpha", "§7[§bCityBuild§7] §7Deine Coins§8: §a100 §7.");
	}
}
