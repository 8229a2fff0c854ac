package de.dorralin.bungeesigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorralin.bungeesigns.util.Config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SignTest {
	private final int port;

	SignTest() throws Exception {
		port = ServerRun.freePort();
	}

	private String sign(String where, String facing) {
		return "sign alice " + where + " " + facing + " [BungeeSigns]|127.0.0.1|" + port + "|lobby";
	}

	private static String serverAt(int x, int y, int z) {
		return Config.getServerName(new Location(Bukkit.getWorld("world"), x, y, z, 0, 0));
	}

	@Test
	void breakNeedsThePermissionAndSneaking() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			run.run("join alice op", "join bob", sign("0 64 0", "north"));
			String refused = run.run("break bob 0 64 0 sneak", "break alice 0 64 0", "look 0 64 0");
			assertTrue(refused.contains("[bob] §8» §bBungeeSigns §8× §7§cYou dont have any permissions for that§8!"));
			assertTrue(refused.contains("[alice] §8» §bBungeeSigns §8× §7§cYou have to sneak if you want to delete"));
			assertTrue(refused.endsWith("WALL_SIGN 2 |Update...|Update...|\n"), refused);

			String removed = run.run("break alice 0 64 0 sneak", "look 0 64 0");
			assertTrue(removed.contains("§aSuccessfully removed a BungeeSign"), removed);
			assertTrue(removed.endsWith("AIR 0\n"));
			assertFalse(new File("plugins/BungeeSigns/Signs/lobby.yml").exists());
			assertEquals("Nichts", serverAt(0, 64, 0));
			assertEquals("", run.run("break bob 0 64 1"));
		}
	}
}
