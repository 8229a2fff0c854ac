/*
 * On each player join, when the join message is enabled, tells players with the command permission
 * that the plugin started, how many signs BungeeUpdate.updateSignServer holds and which server
 * version Main.version holds. Other players see nothing.
 */
package de.dorralin.bungeesigns.list;

import de.dorralin.bungeesigns.main.Main;
import de.dorralin.bungeesigns.util.BungeeUpdate;
import de.dorralin.bungeesigns.util.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinList implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (Config.joinMessage && player.hasPermission(Config.perms)) {
			player.sendMessage(Config.prefix + "§aStarted successfully§8!");
			player.sendMessage(Config.prefix + "§aLoad Signs§8: " + Config.color + BungeeUpdate.updateSignServer.size());
			player.sendMessage(Config.prefix + "§aPlugin uses the Server Version§8: §c" + Main.version);
		}
	}
}
