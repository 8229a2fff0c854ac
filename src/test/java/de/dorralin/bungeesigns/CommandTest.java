/*
 * Drives /bungeesigns through ServerRun console lines and compares the exact chat text, where each
 * line starts with the receiving player's name in brackets. Every test starts a fresh server on an
 * emptied plugins folder, so groups and signs never carry over between tests.
 */
package de.dorralin.bungeesigns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorralin.bungeesigns.util.Config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandTest {
	/**
	 * The chat prefix for alice: her name in brackets, then the default Language.yml prefix with
	 * its & codes turned into § codes.
	 */
	private static final String PREFIX = "[alice] §8» §bBungeeSigns §8× §7";

	@Test
	void groupsAreCreatedFilledSwitchedListedAndDeleted() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			// Before the first sign, plugins/BungeeSigns/Signs does not exist yet.
			run.run("join alice op", "cmd alice bungeesigns create team");
			// Creating and deleting a group succeeds before any sign exists.
			assertEquals(PREFIX + "You remove the maintenance group §8'§bteam§8'\n",
					run.run("cmd alice bungeesigns delete team"));
			run.run("sign alice 0 64 0 north [BungeeSigns]|127.0.0.1|1|lobby");
			assertEquals(PREFIX + "You created the maintenance group §8'§bteam§8'\n",
					run.run("cmd alice bungeesigns create team"));
			assertEquals(PREFIX + "You have added the §8'§blobby§8' §7maintenance group to §8'§bteam§8'\n",
					run.run("cmd alice bungeesigns add team lobby"));
			// A server without a sign is refused, and the next assertion shows no sign file is
			// written for it.
			assertTrue(run.run("cmd alice bungeesigns add team nope").contains("There is no BungeeSign for this server"));
			assertFalse(new File("plugins/BungeeSigns/Signs/nope.yml").exists());
			assertEquals(PREFIX + "The maintenance mode for the group §8'§bteam§8' §7has been §aactivated\n",
					run.run("cmd alice bungeesigns maintenance team"));
			// Switching a group into maintenance also marks each of its servers.
			assertTrue(Config.getWartungServerName("lobby"));
			assertEquals(PREFIX + "§8'§bbob§8' §awas added successfully §8(§bteam§8)\n",
					run.run("cmd alice bungeesigns addplayer team bob"));
			// A new group already lists ExamplePlayer, so bob comes second.
			assertEquals(PREFIX + "§bteam§8: §aMaintenance on\n" + PREFIX + "Servers§8: §b[lobby]\n" + PREFIX
					+ "Players§8: §b[ExamplePlayer, bob]\n", run.run("cmd alice bungeesigns list"));

			assertTrue(run.run("cmd alice bungeesigns removeplayer team bob").contains("§awas successfully removed"));
			assertEquals(PREFIX + "You removed the §8'§blobby§8' §7maintenance group from §8'§bteam§8'\n",
					run.run("cmd alice bungeesigns remove team lobby"));
			// Taking the server out of the group clears its maintenance flag, although the group
			// itself is still in maintenance.
			assertFalse(Config.getWartungServerName("lobby"));
			assertEquals(PREFIX + "You remove the maintenance group §8'§bteam§8'\n",
					run.run("cmd alice bungeesigns delete team"));
			// With no groups left, list prints nothing at all.
			assertEquals("", run.run("cmd alice bungeesigns list"));
		}
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			YamlConfiguration language = ServerRun.yml("Language.yml");
			// The prefix is written after start, so only the reload can pick it up; "&8[BS] "
			// comes back as "§8[BS] ".
			language.set("BungeeSigns.Prefix", "&8[BS] ");
			language.save(new File("plugins/BungeeSigns/Language.yml"));
			run.run("join alice op");
			assertEquals("[alice] §8[BS] §aThe config was successfully reloaded\n"
					+ "[alice] §8[BS] §aAll signs were successfully reloaded\n", run.run("cmd alice bungeesigns reload"));
		}
	}

	@Test
	void errorAnswers() throws Exception {
		try (ServerRun run = new ServerRun("1.12.2")) {
			// bob joins without op, so he lacks the command permission.
			run.run("join alice op", "join bob", "sign alice 0 64 0 north [BungeeSigns]|127.0.0.1|1|lobby",
					"cmd alice bungeesigns create team");
			assertEquals(PREFIX + "This maintenance group already exists§8!\n",
					run.run("cmd alice bungeesigns create team"));
			// An unknown group is reported before the server name is looked at.
			assertEquals(PREFIX + "This maintenance group does not exist§8!\n",
					run.run("cmd alice bungeesigns add other lobby"));
			assertEquals(PREFIX + "This server name is not in this maintenance group§8!\n",
					run.run("cmd alice bungeesigns remove team lobby"));
			run.run("cmd alice bungeesigns add team lobby");
			assertEquals(PREFIX + "This server name is already in the maintenance group§8!\n",
					run.run("cmd alice bungeesigns add team lobby"));
			assertEquals("[bob] §8» §bBungeeSigns §8× §7§cYou dont have any permissions for that§8!\n",
					run.run("cmd bob bungeesigns list"));
			// A bare command has no sub-command and prints the help.
			assertTrue(run.run("cmd alice bungeesigns").contains("/bungeesigns removeplayer <group> <player>"));
		}
	}
}
