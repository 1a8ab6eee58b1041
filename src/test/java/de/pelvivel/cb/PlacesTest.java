/*
 * Checks homes, warps, teleport requests and direct teleports: saved spots are read back from the
 * YAML data file, and moves show in the "teleported to" lines, which give the world, x, y and z.
 */
package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.pelvivel.cb.api.HomesAPI;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlacesTest extends ServerTest {

	/**
	 * Tail of one saved spot at 10, 70, -5 in the data file, indented for a home, which sits under
	 * homes, then the player, then its own name.
	 */
	static final String SPOT = ":\n      world: world\n      x: 10.0\n      y: 70.0\n      z: -5.0\n      pitch: 0.0\n      yaw: 0.0\n";

	@Test
	void sethomeSavesTheSpotUnderThePlayersName() throws Exception {
		ops("Alpha");
		// move sets the position without a teleported line, so the spot the home takes is known.
		run("move Alpha 10 70 -5", "Alpha /sethome base");
		said("Alpha", "Du hast das Home §abase §7gesetzt!");
		assertTrue(Files.readString(DATA).contains("homes:\n  Alpha:\n    base" + SPOT));
	}

	@Test
	void homeTakesThePlayerToHisHome() throws Exception {
		// The home is written into the file before Alpha joins.
		Files.writeString(DATA, SETTINGS + "homes:\n  Alpha:\n    base" + SPOT);
		ops("Alpha");
		run("Alpha /home base");
		has("* Alpha teleported to world 10.0 70.0 -5.0");
		said("Alpha", "Du bist nun an deinen Home [§abase§7].");
	}

	@Test
	void anExistingHomeIsKeptAndAnUnknownOneIsNamed() {
		ops("Alpha");
		// The first base is set at the join spot 0, 64, 0; the second try from 10, 70, -5 is
		// refused, so the trip still goes to the join spot.
		run("Alpha /sethome base", "move Alpha 10 70 -5", "Alpha /sethome base", "Alpha /home base", "Alpha /home nix");
		said("Alpha", "Das Home §abase §7existiert bereits.");
		has("* Alpha teleported to world 0.0 64.0 0.0");
		said("Alpha", "Das Home §anix §7existiert nicht.");
	}

	@Test
	void setwarpSavesTheSpotForEveryone() throws Exception {
		ops("Alpha");
		run("move Alpha 10 70 -5", "Alpha /setwarp shop");
		said("Alpha", "Du hast den Warp §ashop §7gesetzt!");
		// Cutting two spaces from each indent lifts the spot one level, as warps have no player
		// key.
		assertTrue(Files.readString(DATA).contains("warps:\n  shop" + SPOT.replace("\n    ", "\n  ")));
	}

	@Test
	void warpTakesThePlayerToTheWarp() throws Exception {
		Files.writeString(DATA, SETTINGS + "warps:\n  shop" + SPOT.replace("\n    ", "\n  "));
		ops("Beta");
		run("Beta /warp shop");
		has("* Beta teleported to world 10.0 70.0 -5.0");
		said("Beta", "Du bist nun am Warp §ashop§7.");
	}

	@Test
	void anExistingWarpIsKeptAndAnUnknownOneIsNamed() {
		ops("Alpha");
		run("Alpha /setwarp shop", "move Alpha 10 70 -5", "Alpha /setwarp shop", "Alpha /warp shop", "Alpha /warp nix");
		said("Alpha", "Der Warp §ashop §7existiert bereits!");
		has("* Alpha teleported to world 0.0 64.0 0.0");
		said("Alpha", "Der Warp §anix §7existiert nicht.");
	}

	@Test
	void warpsListsTheWarpsSetSinceTheStart() {
		ops("Alpha");
		// The first /warps comes before any warp exists; the list then names the warps in the
		// order they were set.
		run("Alpha /warps", "Alpha /setwarp spawn", "move Alpha 10 70 -5", "Alpha /setwarp shop", "Alpha /warps");
		said("Alpha", "spawn, shop");
	}

	@Test
	void tpaAcceptMovesTheRequesterToTheTarget() {
		ops("Alpha", "Beta");
		run("move Beta 5 60 5", "Alpha /tpa Beta");
		said("Alpha", "Du hast den Spieler §aBeta §7eine TPA-Anfrage geschickt.");
		said("Beta", "§7Nehme sie mit §a/tpaccept Alpha §7an und mit §c/tpadeny Alpha §7kannst du sie ablehnen.");
		run("Beta /tpaccept Alpha");
		has("* Alpha teleported to world 5.0 60.0 5.0");
		said("Alpha", "Der Spieler §aBeta §7hat die TPA-Anfrage angenommen.");
		// No expiry notice after the full 600 ticks shows that accepting ends the request.
		tick(600);
		assertFalse(out.contains("abgelaufen"), out);
	}

	@Test
	void tpaDenyMovesNoOne() {
		// Only the cb.tpa permission is given here, not every one.
		run("join Alpha", "join Beta", "perm Alpha cb.tpa", "perm Beta cb.tpa", "Alpha /tpa Beta", "Beta /tpadeny Alpha");
		said("Alpha", "Der Spieler §aBeta §7hat die TPA-Anfrage abgelehnt.");
		assertFalse(out.contains("teleported"), out);
	}

	@Test
	void tpaExpiresAfter600TicksAndTellsBoth() {
		ops("Alpha", "Beta");
		run("Alpha /tpa Beta");
		// 599 ticks are one short of the expiry; the notice comes with tick 600.
		tick(599);
		assertFalse(out.contains("abgelaufen"), out);
		tick(1);
		said("Alpha", "Die TPA-Anfrage für den Spieler §aBeta §7ist abgelaufen");
		said("Beta", "Die TPA-Anfrage von den Spieler §aAlpha §7ist abgelaufen");
		run("Beta /tpaccept Alpha");
		said("Beta", "Der Spieler §aAlpha §7hat dir keine TPA-Anfrage geschickt.");
	}

	@Test
	void tpaRefusesBusyPlayersOneselfOfflineNamesAndUnaskedAccepts() {
		ops("Alpha", "Beta", "Gamma", "Delta");
		// Beta already holds Alpha's request, so Gamma's is refused and Beta never hears of it.
		run("Alpha /tpa Alpha", "Alpha /tpa Nobody", "Alpha /tpa Beta", "Gamma /tpa Beta");
		said("Alpha", "§cDu kannst dir selber keine TPA-Anfrage schicken!");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
		said("Gamma", "Der Spieler §aBeta §7hat eine TPA-Anfrage bereits von dir oder jemand anderes bekommen.");
		assertFalse(told("Beta", "von den Spieler §aGamma"), out);
		// Each answer names someone who sent no request to that player: Beta asked nobody, Delta
		// asked Gamma and Alpha asked Beta, so no one is moved.
		run("Delta /tpa Gamma", "Alpha /tpaccept Beta", "Beta /tpaccept Delta", "Gamma /tpadeny Alpha");
		said("Alpha", "Der Spieler §aBeta §7hat dir keine TPA-Anfrage geschickt.");
		said("Beta", "Der Spieler §aDelta §7hat dir keine TPA-Anfrage geschickt.");
		said("Gamma", "Der Spieler §aAlpha §7hat dir keine TPA-Anfrage geschickt.");
		assertFalse(out.contains("teleported"), out);
	}

	@Test
	void tpMovesTheSenderAndTphereTheOther() {
		ops("Alpha", "Beta");
		run("move Beta 5 60 5", "Alpha /tp Beta");
		has("* Alpha teleported to world 5.0 60.0 5.0");
		// tphere moves Beta to Alpha's new spot 1, 2, 3.
		run("move Alpha 1 2 3", "Alpha /tphere Beta", "Alpha /tp Nobody");
		has("* Beta teleported to world 1.0 2.0 3.0");
		said("Alpha", "Der Spieler §aNobody §7ist nicht online.");
	}

	@Test
	void homesApiSavesAndFindsHomes() {
		run("join Alpha", "move Alpha 10 70 -5");
		Player alpha = Bukkit.getPlayer("Alpha");
		HomesAPI.newHome(alpha, "api");
		assertTrue(HomesAPI.ifHomeExist(alpha, "api"));
		assertFalse(HomesAPI.ifHomeExist(alpha, "nix"));
		Location home = HomesAPI.getHome(alpha, "api");
		// Location.toString gives the world name and the three coordinates.
		assertEquals("world 10.0 70.0 -5.0", home.toString());
		HomesAPI.newHome(alpha, "api");
		// The empty console line fills out again so the message from the repeated newHome can be
		// checked; it ends in "!", unlike the /sethome answer.
		run("");
		said("Alpha", "Das Home §aapi §7existiert bereits!");
	}
}
