package de.dorralin.bungeesigns;

import de.dorralin.bungeesigns.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/** The stand-in server, started on a fresh plugins/ folder and loading the plug-in from plugin.yml. */
public class ServerRun implements AutoCloseable {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public final StandInServer server;

	public ServerRun(String bukkitVersion) throws Exception {
		File plugins = new File("plugins");
		if (plugins.exists()) {
			try (Stream<java.nio.file.Path> files = Files.walk(plugins.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
		System.setProperty("bukkit.version", bukkitVersion + "-R0.1-SNAPSHOT");
		// A real server gives each start fresh plug-in classes; here the JVM is shared.
		Main.version = null;
		server = new StandInServer(new PrintStream(output, true, "UTF-8"));
		server.loadPlugins();
	}

	/** Runs the console lines and returns what they printed. */
	public String run(String... lines) throws UnsupportedEncodingException {
		int from = output.size();
		for (String line : lines) {
			server.run(line);
		}
		return printedSince(from);
	}

	/** Runs the refresh once and returns what it printed. */
	public String refresh() throws UnsupportedEncodingException {
		int from = output.size();
		for (int i = 0; i < 20; i++) {
			server.tick();
		}
		return printedSince(from);
	}

	public String printed() throws UnsupportedEncodingException {
		return printedSince(0);
	}

	private String printedSince(int from) throws UnsupportedEncodingException {
		return new String(output.toByteArray(), from, output.size() - from, "UTF-8");
	}

	public static YamlConfiguration yml(String path) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BungeeSigns", path));
	}

	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Override
	public void close() throws IOException {
		server.stop();
	}
}
