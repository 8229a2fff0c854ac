package de.dorralin.bungeesigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorralin.bungeesigns.cmd.BungeeSignsCMD;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void joinTellsOnlyPermittedPlayersThatThePluginRuns() throws Exception {
		try (ServerRun run = new ServerRun("1.15.2")) {
			String op = run.run("join alice op");
			assertTrue(op.contains("[alice] §8» §bBungeeSigns §8× §7§aStarted successfully§8!"), op);
			assertTrue(op.contains("§aLoad Signs§8: §b0"));
			assertTrue(op.contains("§aPlugin uses the Server Version§8: §c1.15"));
			assertEquals("", run.run("join bob"));
		}
	}
}
