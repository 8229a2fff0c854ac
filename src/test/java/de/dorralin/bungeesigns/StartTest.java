package de.dorralin.bungeesigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorralin.bungeesigns.cmd.BungeeSignsCMD;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startWritesTheDefaultsAndRegistersTheCommand() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			YamlConfiguration config = ServerRun.yml("config.yml");
			// On start the default config is written to disk and read back here through
			// ServerRun.yml.
			assertEquals("BungeeSigns.Command", config.getString("Permission.CMD"));
			assertEquals("BungeeSigns.Break", config.getString("Permission.Break"));
			// The default status items use durabilities 13 (online), 14 (offline) and 9
			// (maintenance), the same data values the sign tests see on the status block.
			assertEquals(13, config.getItemStack("Block.Online").getDurability());
			assertEquals(14, config.getItemStack("Block.Offline").getDurability());
			assertEquals(9, config.getItemStack("Block.Wartung").getDurability());
			assertEquals("&8» &bBungeeSigns &8× &7", ServerRun.yml("Language.yml").getString("BungeeSigns.Prefix"));
			assertTrue(run.server.getPluginCommand("bungeesigns").getExecutor() instanceof BungeeSignsCMD);
			// The start notice goes to the console, so it appears in the whole printed output.
			assertTrue(run.printed().contains("§aStarted successfully§8!"), run.printed());
			assertTrue(run.printed().contains("§aLoad Signs§8: §b0"));
		}
	}

	@Test
	void anUnsupportedVersionDisablesThePlugin() throws Exception {
		// 1.13.2 is refused at start and the plugin is disabled.
		try (ServerRun run = new ServerRun("1.13.2")) {
			assertTrue(run.printed().contains("Unsupported version"), run.printed());
			assertFalse(run.server.getPluginManager().getPlugins().get(0).isEnabled());
			// A disabled plugin answers neither joins nor sign lines.
			assertEquals("", run.run("join alice op", "sign alice 0 64 0 north [BungeeSigns]|127.0.0.1|1|lobby"));
		}
	}

	@Test
	void joinTellsOnlyPermittedPlayersThatThePluginRuns() throws Exception {
		try (ServerRun run = new ServerRun("1.15.2")) {
			String op = run.run("join alice op");
			assertTrue(op.contains("[alice] §8» §bBungeeSigns §8× §7§aStarted successfully§8!"), op);
			assertTrue(op.contains("§aLoad Signs§8: §b0"));
			// On 1.15.2 the shown version is "1.15".
			assertTrue(op.contains("§aPlugin uses the Server Version§8: §c1.15"));
			// bob has no op and no permission, so his join prints nothing.
			assertEquals("", run.run("join bob"));
		}
	}
}
