// Stand-in for the Bukkit server that BungeeSigns runs on (see stubs/pom.xml), not a Minecraft server:
// it loads plug-ins, runs their tasks 20 ticks a second and turns console lines into players' actions.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike a Bukkit server, it holds a single world named world, has no connected clients and takes
 * input only through run, which main calls between ticks with lines read from standard input. The
 * plug-in manager, scheduler, messenger and command table that plug-ins reach through Bukkit are
 * the single instances held here, made reachable by the Bukkit.setServer call in the constructor.
 */
public class StandInServer implements Server {
	/** The wall-sign data value of each facing, in BlockFace order: north 2, south 3, east 5, west 4. */
	private static final byte[] SIGN_DATA = { 2, 3, 5, 4 };

	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Map<Integer, ServerSocket> backends = new HashMap<>();
	private final Map<Integer, Thread> backendThreads = new HashMap<>();
	private final ConsoleCommandSender console;

	public StandInServer(PrintStream out) {
		this.out = out;
		console = new ConsoleCommandSender() {
			public String getName() {
				return "CONSOLE";
			}

			public void sendMessage(String message) {
				out.println(message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
		Bukkit.setServer(this);
	}

	/** The version a real server reports; the system property bukkit.version sets it. */
	public String getBukkitVersion() {
		// A Bukkit server reports the version it runs, but this method returns the property or a
		// fixed default, whatever classes are loaded.
		return System.getProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only the world named world exists, so any other name gives null, where Bukkit would find any
	 * loaded world.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Enables each plug-in whose plugin.yml is on the class path or in a jar in ./plugins. */
	public void loadPlugins() throws Exception {
		// Bukkit loads plug-ins only from its plugins folder, orders them by declared dependencies
		// and calls onLoad before enabling them, whereas here class-path plug-ins come first, each
		// is enabled as soon as it is read, and onLoad is never called.
		ClassLoader own = getClass().getClassLoader();
		for (URL description : Collections.list(own.getResources("plugin.yml"))) {
			load(description, own);
		}
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, own);
			load(loader.findResource("plugin.yml"), loader);
		}
	}

	private void load(URL description, ClassLoader loader) throws Exception {
		Map<?, ?> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor()
				.newInstance();
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		for (Object name : declared == null ? Collections.emptySet() : declared.keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(plugin));
		}
		pluginManager.enablePlugin(plugin);
	}

	public void tick() {
		scheduler.tick();
	}

	public void stop() throws IOException {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
		for (ServerSocket backend : backends.values()) {
			backend.close();
		}
	}

	private CraftBlock block(String[] words, int at) {
		return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]),
				Integer.parseInt(words[at + 2]));
	}

	/** Runs one console line; see the README for the lines it takes. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].equals("join")) {
				StandInPlayer p = new StandInPlayer(w[1], w.length > 2 && w[2].equals("op"));
				players.put(w[1], p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if (w[0].equals("sign")) {
				BlockFace facing = BlockFace.valueOf(w[5].toUpperCase());
				CraftBlock sign = block(w, 2);
				((CraftBlock) sign.getRelative(facing.getOppositeFace())).setType(Material.STONE, (byte) 0);
				sign.setType(w.length > 7 ? Material.valueOf(w[7]) : Material.WALL_SIGN, SIGN_DATA[facing.ordinal()]);
				SignChangeEvent event = new SignChangeEvent(sign, player(w[1]), w[6].split("\\|", -1));
				pluginManager.callEvent(event);
				org.bukkit.block.Sign state = (org.bukkit.block.Sign) sign.getState();
				for (int i = 0; i < 4; i++) {
					state.setLine(i, event.getLine(i));
				}
				state.update();
			} else if (w[0].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			} else if (w[0].equals("break")) {
				StandInPlayer p = player(w[1]);
				p.sneaking = w.length > 5 && w[5].equals("sneak");
				CraftBlock block = block(w, 2);
				BlockBreakEvent event = new BlockBreakEvent(block, p);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					block.setType(Material.AIR, (byte) 0);
				}
			} else if (w[0].equals("cmd")) {
				PluginCommand command = getPluginCommand(w[2]);
				if (command == null || command.getExecutor() == null) {
					out.println("Unknown command: " + w[2]);
				} else {
					command.getExecutor().onCommand(player(w[1]), command, w[2], Arrays.copyOfRange(w, 3, w.length));
				}
			} else if (w[0].equals("look")) {
				CraftBlock block = block(w, 1);
				out.println(block.getType() + " " + block.getData()
						+ (block.getType().isSign() ? " " + String.join("|", block.getLines()) : ""));
			} else if (w[0].equals("backend")) {
				backend(Integer.parseInt(w[1]), w.length > 4 ? w[2] + "§" + w[3] + "§" + w[4] : null);
			} else if (!w[0].isEmpty()) {
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			out.println("Cannot run '" + line + "': " + e);
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " has joined");
		}
		return p;
	}

	/**
	 * Starts a stand-in game server on 127.0.0.1:port that answers the legacy server-list ping (a 0xFE byte)
	 * with 0xFF, the length as a short and the text in UTF-16BE, then closes; a null text stops it.
	 */
	private void backend(int port, String text) throws IOException, InterruptedException {
		ServerSocket old = backends.remove(port);
		if (old != null) {
			old.close();
			// The port listens until the thread blocked in accept has returned.
			backendThreads.remove(port).join();
		}
		if (text == null) {
			return;
		}
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		backends.put(port, server);
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					if (s.getInputStream().read() == 0xFE) {
						DataOutputStream reply = new DataOutputStream(s.getOutputStream());
						reply.write(0xFF);
						reply.writeShort(text.length());
						reply.writeChars(text);
					}
				} catch (IOException closed) {
					// the backend was stopped, or the client left early
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		backendThreads.put(port, thread);
	}

	/** A joined player: an op has every permission, anyone else none. */
	private class StandInPlayer implements Player {
		private final String name;
		private final boolean op;
		boolean sneaking;

		StandInPlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			// Bukkit resolves each permission, so a non-op still holds those that default to true
			// and an op can be denied one, but here only the op flag counts.
			return op;
		}

		public boolean isSneaking() {
			return sneaking;
		}

		/** Prints the payload's UTF strings: the BungeeCord proxy that would act on them is not rebuilt. */
		public void sendPluginMessage(Plugin source, String channel, byte[] message) {
			if (!messenger.isOutgoingChannelRegistered(source, channel)) {
				throw new IllegalArgumentException("channel " + channel + " is not registered");
			}
			StringBuilder text = new StringBuilder();
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			try {
				while (in.available() > 0) {
					text.append(text.length() == 0 ? "" : " ").append(in.readUTF());
				}
			} catch (IOException e) {
				text.append(" (not UTF strings)");
			}
			out.println("[" + name + "] plugin message on " + channel + ": " + text);
		}
	}

	/** Reads console lines; "wait <seconds>" delays the next one while ticks go on; "stop" or the end stops. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.loadPlugins();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try {
				for (String line; (line = in.readLine()) != null;) {
					String[] w = line.trim().split(" +");
					if (w[0].equals("wait") && w.length > 1 && w[1].matches("\\d+(\\.\\d+)?")) {
						Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
					} else {
						lines.add(line);
					}
				}
			} catch (IOException | InterruptedException e) {
				System.out.println("Console: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			long next = System.currentTimeMillis() + 50;
			for (String line; (line = lines.poll()) != null;) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				server.run(line);
			}
			server.tick();
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
