// Stand-in for a Minecraft server, not a real one: run from the folder that holds plugins/, it
// enables the plugin jars there, then reads console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private static final String HELP = "Commands: op NAME, join NAME, quit NAME, reload, stop";
	private static final Set<String> ops = new HashSet<>();
	private static final Set<String> seen = new HashSet<>();
	private static final Map<String, Player> online = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		enable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 2);
			switch (words.length == 2 || line.equals("reload") ? words[0] : "") {
				case "op" -> ops.add(words[1]);
				case "join" -> join(words[1]);
				case "quit" -> quit(words[1]);
				case "reload" -> enable();
				default -> System.out.println(HELP);
			}
		}
	}

	/** Drops the registered listeners, then loads and enables each jar in plugins/. */
	private static void enable() {
		Bukkit.getPluginManager().clearListeners();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			try {
				JavaPlugin.load(jar).onEnable();
			} catch (Exception e) {
				Bukkit.getLogger().log(Level.SEVERE, "Could not enable " + jar, e);
			}
		}
		System.out.println("Server ready. " + HELP);
	}

	/** A name's first join since the server started is a first join. */
	private static void join(String name) {
		Player player = new Player(name, ops.contains(name), !seen.add(name));
		call(new PlayerJoinEvent(player, name + " joined the game"));
		if (player.isOnline())
			online.put(name, player);
	}

	private static void quit(String name) {
		Player player = online.remove(name);
		if (player != null)
			call(new PlayerQuitEvent(player, name + " left the game"));
	}

	private static void call(PlayerEvent event) {
		Bukkit.getPluginManager().callEvent(event);
		if (event.getMessage() != null)
			Bukkit.broadcastMessage(event.getMessage());
	}
}
