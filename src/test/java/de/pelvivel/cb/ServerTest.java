package de.pelvivel.cb;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import standin.Server;

/**
 * Starts the stand-in server in a fresh server folder with a known data file and the plug-in
 * loaded through its plugin.yml, then acts as the console does.
 */
abstract class ServerTest {

	static final Path DATA = Path.of("plugins/CiytbuildSystem/ciytbuild.yml");
	static final String SETTINGS = "settings:\n  prefix: '&7[&bCityBuild&7] '\n  joinmsg: '&7[&a+&7] &b%player%'\n"
			+ "  leavemsg: '&7[&c-&7] &b%player%'\n  scammerkick: 2\n  coins:\n    joincoins: 100\n";

	Server server;
	String out;

	@BeforeEach
	void start() throws Exception { start(SETTINGS); }

	/** With data null the folder holds no data file. */
	void start(String data) throws Exception {
		for (Path old : new Path[] { Path.of("plugins"), Path.of("players.txt") }) {
			if (Files.exists(old)) {
				try (Stream<Path> all = Files.walk(old)) { all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
			}
		}
		if (data != null) {
			Files.createDirectories(DATA.getParent());
			Files.writeString(DATA, data);
		}
		server = new Server(new File(System.getProperty("plugin")));
		run("");
	}

	/** Console lines; out is what they printed, which must hold no exception. */
	String run(String... lines) {
		out = "";
		for (String line : lines) { out += server.run(line); }
		assertFalse(out.contains("Exception"), out);
		return out;
	}

	String tick(long ticks) {
		out = server.tick(ticks);
		assertFalse(out.contains("Exception"), out);
		return out;
	}

	/** Each joins and holds every permission. */
	void ops(String... names) {
		for (String name : names) { run("join " + name, "op " + name); }
	}

	boolean told(String name, String text) {
		return out.lines().anyMatch(line -> line.startsWith("[" + name + "] ") && line.contains(text));
	}

	void said(String name, String text) { assertTrue(told(name, text), out); }

	void has(String text) { assertTrue(out.contains(text), out); }
}
