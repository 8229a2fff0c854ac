package de.dorralin.bungeesigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorralin.bungeesigns.util.BungeeUpdate;
import de.dorralin.bungeesigns.util.Config;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SignTest {
	/**
	 * A new free port per test instance, so a sign never reaches an unrelated server.
	 */
	private final int port;

	SignTest() throws Exception {
		port = ServerRun.freePort();
	}

	private String sign(String where, String facing) {
		// Console sign line: player, x y z, facing, then the four sign lines split by '|': header,
		// IP, port and server name.
		return "sign alice " + where + " " + facing + " [BungeeSigns]|127.0.0.1|" + port + "|lobby";
	}

	private static String serverAt(int x, int y, int z) {
		// The server name Config maps to a block, or "Nichts" for none.
		return Config.getServerName(new Location(Bukkit.getWorld("world"), x, y, z, 0, 0));
	}

	@Test
	void createWritesTheSignFileAndAnswersItsErrors() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			String created = run.run("join alice op", sign("0 64 0", "north"), "look 0 64 0");
			assertTrue(created.contains("§aYour BungeeSign has been successfully created§8!"), created);
			// A new sign shows placeholder lines until the first refresh.
			assertTrue(created.contains("WALL_SIGN 2 |Update...|Update...|"), created);
			YamlConfiguration file = ServerRun.yml("Signs/lobby.yml");
			assertEquals("127.0.0.1", file.getString("Info.IP"));
			assertEquals(port, file.getInt("Info.Port"));
			assertEquals(64, file.getDouble("Location.lobby.Y"));
			// The sign faces north (z step -1), so the block it hangs on is one step the other
			// way, at z 1.
			assertEquals(1, file.getDouble("Location.lobby.BlockZ"));
			assertEquals("&cOffline", file.getString("Sign.Offline.Line2"));
			assertEquals(9, file.getStringList("Animation").size());
			assertEquals("lobby", serverAt(0, 64, 0));

			// The same server name at another spot is refused.
			assertTrue(run.run(sign("3 64 0", "north")).contains("This BungeeSign already exists§8(§blobby§8)"));
			// The port "x" is not a number, so the sign is rejected and the next assertion finds
			// no file.
			assertTrue(run.run("sign alice 6 64 0 north [BungeeSigns]|127.0.0.1|x|other")
					.contains("§cYour Sign has a bug!"));
			assertFalse(new File("plugins/BungeeSigns/Signs/other.yml").exists());
			assertTrue(run.run("join bob", "sign bob 9 64 0 north [BungeeSigns]|127.0.0.1|" + port + "|other")
					.contains("[bob] §8» §bBungeeSigns §8× §7§cYou dont have any permissions for that§8!"));
			assertFalse(new File("plugins/BungeeSigns/Signs/other.yml").exists());
		}
		// Each pair is a version and a sign type that version refuses; no sign file may appear.
		for (String[] wrong : new String[][] { { "1.16.1", "LEGACY_WALL_SIGN" }, { "1.16.5", "WALL_SIGN" } }) {
			try (ServerRun run = new ServerRun(wrong[0])) {
				assertTrue(run.run("join alice op", sign("0 64 0", "north") + " " + wrong[1]).contains("Wrong Sign!"));
				assertFalse(new File("plugins/BungeeSigns/Signs/lobby.yml").exists());
			}
		}
	}

	@Test
	void theStatusBlockIsTheBlockTheSignHangsOnInEachVersion() throws Exception {
		// Each case is a version, a facing, a sign type and the block behind the sign, one step
		// against the facing: east (x +1) gives -1 64 0, south (z +1) gives 0 64 -1.
		String[][] cases = { { "1.12.2", "east", "WALL_SIGN", "-1 64 0" }, { "1.15.2", "west", "LEGACY_WALL_SIGN", "1 64 0" },
				{ "1.14.4", "south", "LEGACY_WALL_SIGN", "0 64 -1" },
				{ "1.16.5", "north", "LEGACY_WALL_SIGN", "0 64 1" } };
		for (String[] c : cases) {
			try (ServerRun run = new ServerRun(c[0])) {
				run.run("join alice op", sign("0 64 0", c[1]) + " " + c[2]);
				// With no backend on the port, the refresh marks the sign offline, and the click
				// reports offline.
				String shown = run.refresh() + run.run("look " + c[3], "look 0 64 0", "click alice 0 64 0");
				// The status block's look is printed directly before the sign's.
				assertTrue(shown.contains("STAINED_CLAY 14\n" + c[2]), c[0] + ": " + shown);
				assertTrue(shown.contains("§8'§blobby§8' §7is currently §coffline§8!"), c[0] + ": " + shown);
			}
		}
	}

	@Test
	void refreshShowsOnlineOfflineAndMaintenance() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			// The backend answers "Lobby" with 3 of 20 players.
			run.run("join alice op", "backend " + port + " Lobby 3 20", sign("0 64 0", "north"));
			// 19 ticks still show the placeholders; the 20th brings the first refresh.
			for (int i = 0; i < 19; i++) {
				run.server.tick();
			}
			assertTrue(run.run("look 0 64 0").contains("|Update...|"));
			run.server.tick();
			// An online sign shows the name, the players as online/max, the text Lobby and an
			// animation frame; the status block has data 13.
			assertEquals("WALL_SIGN 2 lobby|§a3§8/§c20|Lobby|§8■■■■■■■■\nSTAINED_CLAY 13\n",
					run.run("look 0 64 0", "look 0 64 1"));
			run.refresh();
			// The next refresh moves to the next animation frame, which lights the first square.
			assertTrue(run.run("look 0 64 0").contains("|Lobby|§b■§8■■■■■■■"));

			run.run("backend " + port + " off");
			run.refresh();
			assertEquals("WALL_SIGN 2 §c■■■■■■■■■|lobby|§cOffline|§c■■■■■■■■■\nSTAINED_CLAY 14\n",
					run.run("look 0 64 0", "look 0 64 1"));

			run.run("backend " + port + " Lobby 3 20", "cmd alice bungeesigns create team",
					"cmd alice bungeesigns add team lobby", "cmd alice bungeesigns maintenance team");
			run.refresh();
			// Maintenance takes precedence over online: the backend answers, yet the sign and
			// block (data 9) show maintenance.
			assertEquals("WALL_SIGN 2 §b■■■■■■■■■|lobby|§bWartungen|§b■■■■■■■■■\nSTAINED_CLAY 9\n",
					run.run("look 0 64 0", "look 0 64 1"));

			// A sign whose block is gone is skipped; the signs after it are still refreshed.
			run.run("cmd alice bungeesigns maintenance team", sign("3 64 0", "north").replace("lobby", "hub"));
			// Removes the block of whichever sign is first in BungeeUpdate.updateSignServer, so
			// the check falls on the sign refreshed after it.
			int gone = BungeeUpdate.updateSignServer.get(0).equals("lobby") ? 0 : 3;
			Bukkit.getWorld("world").getBlockAt(gone, 64, 0).setType(Material.STONE, (byte) 0);
			run.refresh();
			// 3 - gone is the x of the other sign, 3 or 0.
			assertTrue(run.run("look " + (3 - gone) + " 64 0").contains("§a3§8/§c20|Lobby|"));
		}
	}

	@Test
	void clickSendsThePlayerUnlessOfflineOrInMaintenance() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			run.run("join alice op", "join bob", "backend " + port + " Lobby 3 20", sign("0 64 0", "north"));
			run.refresh();
			String sent = run.run("click bob 0 64 0");
			// Sending is a Connect message on the BungeeCord channel.
			assertTrue(sent.contains("[bob] plugin message on BungeeCord: Connect lobby"), sent);
			assertTrue(sent.contains("[bob] §8» §bBungeeSigns §8× §7§aYou will be sent on §8'§blobby§8'"));

			run.run("cmd alice bungeesigns create team", "cmd alice bungeesigns add team lobby",
					"cmd alice bungeesigns maintenance team", "cmd alice bungeesigns addplayer team alice");
			// alice is on the group's player list, so maintenance does not stop her, while bob is
			// refused.
			assertTrue(run.run("click alice 0 64 0").contains("[alice] plugin message on BungeeCord: Connect lobby"));
			String refused = run.run("click bob 0 64 0");
			assertTrue(refused.contains("§8'§blobby§8' §7is currently under §cmaintenance"), refused);
			assertFalse(refused.contains("plugin message"));

			// Maintenance is switched off first, so the later refusal can only come from the
			// offline state.
			run.run("cmd alice bungeesigns maintenance team", "backend " + port + " off");
			run.refresh();
			String offline = run.run("click bob 0 64 0");
			assertTrue(offline.contains("§8'§blobby§8' §7is currently §coffline§8!"), offline);
			assertFalse(offline.contains("plugin message"));
		}
	}

	@Test
	void breakNeedsThePermissionAndSneaking() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			run.run("join alice op", "join bob", sign("0 64 0", "north"));
			// bob sneaks but lacks the permission; alice has it but does not sneak. Both are
			// refused, so the sign stays.
			String refused = run.run("break bob 0 64 0 sneak", "break alice 0 64 0", "look 0 64 0");
			assertTrue(refused.contains("[bob] §8» §bBungeeSigns §8× §7§cYou dont have any permissions for that§8!"));
			assertTrue(refused.contains("[alice] §8» §bBungeeSigns §8× §7§cYou have to sneak if you want to delete"));
			assertTrue(refused.endsWith("WALL_SIGN 2 |Update...|Update...|\n"), refused);

			String removed = run.run("break alice 0 64 0 sneak", "look 0 64 0");
			assertTrue(removed.contains("§aSuccessfully removed a BungeeSign"), removed);
			// An allowed break leaves air and removes both the sign file and the location mapping.
			assertTrue(removed.endsWith("AIR 0\n"));
			assertFalse(new File("plugins/BungeeSigns/Signs/lobby.yml").exists());
			assertEquals("Nichts", serverAt(0, 64, 0));
			// Once the sign is gone, breaking the block behind it prints nothing, even for bob.
			assertEquals("", run.run("break bob 0 64 1"));
		}
	}
}
