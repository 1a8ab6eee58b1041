// Stand-in for a Minecraft server, not one: it loads the plug-in jar as a server does, keeps the
// online players, the permissions, the bans and the ticks, and reads console lines from standard
// input to act as players. Start: java -jar server-standin.jar PLUGIN.jar, in the server folder.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static final World WORLD = new World("world");
	/** The server that Bukkit's static calls answer from. */
	public static Server current;

	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> permissions = new HashSet<>();
	private final Set<String> banned = new HashSet<>();
	/** The names that ever joined in this server folder, one a line. */
	private final File players = new File("players.txt");
	private final StringBuilder output = new StringBuilder();
	private final CommandSender console = message -> print("[console] " + message);
	private final JavaPlugin plugin;

	/** Reads plugin.yml from the jar (or classes folder), creates the main class and enables it. */
	public Server(File pluginJar) throws Exception {
		current = this;
		URLClassLoader loader = new PluginClassLoader(pluginJar.toURI().toURL());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			// Only the names under commands are registered here; aliases listed in plugin.yml are
			// not, though Bukkit would answer to them too.
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		print("Enabling " + description.get("name") + " " + description.get("version"));
		guard(plugin::onEnable);
	}

	/** Loads the plug-in's own classes itself, so each start has its own copy of them. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL jar) { super(new URL[] { jar }, Server.class.getClassLoader()); }

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) { return loaded; }
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	public void print(String line) { output.append(line).append('\n'); }

	/** Prints an exception as a server logs it; the server goes on. */
	public void report(Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		output.append(trace);
	}

	private void guard(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException | LinkageError e) {
			report(e);
		}
	}

	/** What was printed since the last call. */
	private String flush() {
		String text = output.toString();
		output.setLength(0);
		return text;
	}

	/**
	 * Only the whole name, in any case, finds a player here, unlike Bukkit's getPlayer, which also
	 * matches a player whose name starts with the text given.
	 */
	public Player getPlayer(String name) { return online.get(name.toLowerCase()); }

	/**
	 * Returns a snapshot copy, so players who join or quit later are not seen in it, unlike
	 * Bukkit, which returns a live view.
	 */
	public Collection<Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }

	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	public boolean hasPermission(String name, String node) {
		// An op holds every node here, even one that Bukkit declares with default false and would
		// deny to ops.
		return ops.contains(name.toLowerCase()) || permissions.contains(name.toLowerCase() + " " + node);
	}

	public void setBanned(String name, boolean ban) {
		if (ban) { banned.add(name.toLowerCase()); } else { banned.remove(name.toLowerCase()); }
	}

	/** Carries out one console line and returns what it printed. */
	public String run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return flush();
			} else if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(online(words[0]), words, 1);
			} else if (words[0].equals("join")) {
				join(words[1]);
			} else if (words[0].equals("quit")) {
				quit(online(words[1]));
			} else if (words[0].equals("op")) {
				ops.add(words[1].toLowerCase());
			} else if (words[0].equals("perm")) {
				permissions.add(words[1].toLowerCase() + " " + words[2]);
			} else if (words[0].equals("move")) {
				online(words[1]).moveTo(new Location(WORLD, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else {
				print("Unknown line. Lines: join NAME, quit NAME, op NAME, perm NAME NODE, move NAME X Y Z, NAME /LABEL ARGS, /LABEL ARGS, stop");
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException | IOException e) {
			print("Cannot do \"" + line.trim() + "\": " + e.getMessage());
		}
		return flush();
	}

	private Player online(String name) {
		Player p = getPlayer(name);
		if (p == null) { throw new IllegalArgumentException(name + " is not online"); }
		return p;
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		PluginCommand cmd = getCommand(label);
		if (cmd == null) {
			sender.sendMessage("Unknown command: /" + label);
			return;
		}
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		// The boolean from onCommand is dropped, so false prints no usage text, unlike Bukkit,
		// which sends the command's usage to the sender.
		guard(() -> cmd.getExecutor().onCommand(sender, cmd, label, args));
	}

	private void join(String name) throws IOException {
		if (getPlayer(name) != null) { throw new IllegalArgumentException(name + " is already online"); }
		boolean playedBefore = players.exists() && Files.readAllLines(players.toPath()).contains(name);
		Player p = new Player(name, playedBefore);
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		if (banned.contains(name.toLowerCase())) { login.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server."); }
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print("* " + name + " login refused: " + login.getKickMessage());
			return;
		}
		if (!playedBefore) { Files.writeString(players.toPath(), name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND); }
		online.put(name.toLowerCase(), p);
		PlayerJoinEvent event = new PlayerJoinEvent(p);
		pluginManager.callEvent(event);
		tellAll(event.getJoinMessage());
	}

	/** The player leaves; a kick ends here too. */
	public void quit(Player p) {
		// The player leaves the online map before PlayerQuitEvent runs, so handlers don't find him
		// among the online players; in Bukkit he is still listed during that event.
		if (online.remove(p.getName().toLowerCase()) == null) { return; }
		PlayerQuitEvent event = new PlayerQuitEvent(p);
		pluginManager.callEvent(event);
		tellAll(event.getQuitMessage());
	}

	private void tellAll(String message) {
		// Join and quit messages here stay null unless a listener sets one, so nothing is sent;
		// Bukkit starts them with the game's own joined or left text.
		if (message != null) { online.values().forEach(p -> p.sendMessage(message)); }
	}

	/** Lets ticks pass, running each delayed task when it is due; returns what was printed. */
	public String tick(long ticks) {
		for (long i = 0; i < ticks; i++) { scheduler.tick().forEach(this::guard); }
		return flush();
	}

	public String stop() {
		guard(plugin::onDisable);
		return flush();
	}

	/** The console: 20 ticks a second; ends on "stop" or at the end of the input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		if (args.length != 1) {
			out.println("Usage: java -jar server-standin.jar PLUGIN.jar (started in the server folder)");
			return;
		}
		Server server = new Server(new File(args[0]));
		out.print(server.flush());
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) { lines.add(line); }
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.currentTimeMillis() + 50;
		while (true) {
			for (; System.currentTimeMillis() >= next; next += 50) { out.print(server.tick(1)); }
			String line = lines.poll(next - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if (line == null) { continue; }
			if (line.trim().equals("stop")) { break; }
			out.print(server.run(line));
		}
		out.print(server.stop());
	}
}
