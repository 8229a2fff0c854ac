/*
 * Protects BungeeSigns blocks from being broken. A block that maps to a server needs the break
 * permission and a sneaking player, otherwise the break is cancelled with a message. An allowed
 * break deletes that server's sign through Config.removeSign.
 */
package de.dorralin.bungeesigns.list;

import de.dorralin.bungeesigns.util.Config;
import de.dorralin.bungeesigns.util.Language;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignBreak implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		String servername = Config.getServerName(event.getBlock().getLocation());
		// Config.getServerName gives "Nichts" for a block without a sign, so ordinary blocks break
		// with no check or message.
		if (servername.equalsIgnoreCase("Nichts")) {
			return;
		}
		Player player = event.getPlayer();
		if (!player.hasPermission(Config.permsBreak)) {
			player.sendMessage(Config.prefix + Config.noperm);
			event.setCancelled(true);
			return;
		}
		if (!player.isSneaking()) {
			player.sendMessage(Config.prefix + Language.SignBreakSneak);
			event.setCancelled(true);
			return;
		}
		Config.removeSign(servername);
		player.sendMessage(Config.prefix + Language.SignBreakAccept);
	}
}
