// Stand-in for a Minecraft server and Bukkit's Server: not the real thing. It loads one plugin from a jar
// or a classes folder, keeps its data under plugins/<name>/, and takes players, commands and ticks,
// from tests or from lines typed at its console (main).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private JavaPlugin plugin;
	public PrintStream out;
	public final CommandSender console = new CommandSender(this, "CONSOLE", true);

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	// The online player with that name in any case, else the one whose name starts with it.
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		for (Player player : online) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		for (Player player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	public PluginCommand getPluginCommand(String name) {
		for (PluginCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name)) {
				return command;
			}
		}
		return null;
	}

	public void print(String line) {
		if (out != null) {
			out.println(line);
		}
	}

	// Loads the plugin in a class loader of its own that looks in its jar or folder first, and enables it.
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.add(new PluginCommand(command.getKey(), command.getValue()));
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader.findResource("config.yml"));
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
		scheduler.cancelTasks();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	// Everyone who has been here, known by name in any case.
	public Player player(String name) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			players.put(name.toLowerCase(), player = new Player(this, name));
		}
		return player;
	}

	public Player join(String name) {
		Player player = player(name);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		if (!online.contains(player)) {
			online.add(player);
		}
		return player;
	}

	public void quit(String name) {
		online.remove(player(name));
	}

	// A command line, the slash optional; a command is found by its name or an alias in any case.
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		for (PluginCommand command : commands) {
			if (command.matches(words[0])) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	// One player hits another; true when a handler cancelled the hit.
	public boolean attack(Player attacker, Player victim) {
		EntityDamageEvent event = new EntityDamageByEntityEvent(attacker, victim, EntityDamageEvent.DamageCause.ENTITY_ATTACK);
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	// One line typed at the console.
	public void type(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "join":
			join(words[1]);
			break;
		case "quit":
			quit(words[1]);
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "perm":
			player(words[1]).permissions.add(words[2].toLowerCase());
			break;
		case "gamemode":
			player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "as":
			dispatch(player(words[1]), line.trim().split(" +", 3)[2]);
			break;
		case "attack":
			print(words[1] + "'s hit on " + words[2] + (attack(player(words[1]), player(words[2])) ? " was cancelled" : " landed"));
			break;
		case "inv":
			print(words[1] + "'s inventory: " + player(words[1]).getInventory());
			break;
		default:
			dispatch(console, line);
		}
	}

	// java -jar bukkit-stand-in.jar PLUGIN.jar: twenty ticks a second, lines from standard input until "stop".
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		System.setErr(System.out);
		Server server = new Server(new File("."));
		server.out = System.out;
		server.load(new File(args[0]));
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long next = System.currentTimeMillis() + 50;
		for (;;) {
			String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			try {
				if (line == null) {
					server.tick(1);
					next += 50;
				} else if (line.trim().equals("stop")) {
					break;
				} else if (!line.trim().isEmpty()) {
					server.type(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.stop();
	}
}
