/*
 * Handles /bungeesigns for players who hold the command permission, choosing a branch by the
 * lower-cased first argument and the argument count. The branches reload the files, list groups,
 * create or delete a group, toggle its maintenance, and add or remove servers and players. Group
 * and sign state lives in the static Config, Language and BungeeUpdate classes; this executor
 * checks argument counts and group existence, calls them and reports back. Every path returns
 * true, so Bukkit never prints the plugin.yml usage text.
 */
package de.dorralin.bungeesigns.cmd;

import de.dorralin.bungeesigns.util.BungeeUpdate;
import de.dorralin.bungeesigns.util.Config;
import de.dorralin.bungeesigns.util.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BungeeSignsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players get past here; both rejection branches below end the call after one
		// message.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Config.prefix + "§cOnly players can use this command§8!");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission(Config.perms)) {
			p.sendMessage(Config.prefix + Config.noperm);
			return true;
		}
		// With no arguments the sub-command is empty, matches no branch and ends in the help text.
		String sub = args.length == 0 ? "" : args[0].toLowerCase();
		// How many words the sub-commands that name an existing group take.
		int groupArgs = sub.matches("delete|maintenance") ? 2 : sub.matches("add|remove|addplayer|removeplayer") ? 3 : 0;

		// Reload with extra arguments fails the length check, falls through to the help branch and
		// reloads nothing.
		if (sub.equals("reload") && args.length == 1) {
			Config.loadConfig();
			Language.loadConfig();
			BungeeUpdate.loadUpdateSignServer();
			// These lines are sent after the reload, so they use the newly loaded prefix and
			// texts.
			p.sendMessage(Config.prefix + Language.reloadline1);
			p.sendMessage(Config.prefix + Language.reloadline2);
		} else if (sub.equals("list") && args.length == 1) {
			// Each group gives three lines; with no groups the command prints nothing.
			for (String group : Config.allGroups()) {
				p.sendMessage(Config.prefix + Config.color + group + "§8: "
						+ (Config.getWartungGroup(group) ? "§aMaintenance on" : "§cMaintenance off"));
				p.sendMessage(Config.prefix + "Servers§8: " + Config.color + Config.giveWartungGroupList(group));
				p.sendMessage(Config.prefix + "Players§8: " + Config.color + Config.getWartungPlayers(group));
			}
		} else if (sub.equals("create") && args.length == 2) {
			if (Config.isExistGroup(args[1])) {
				p.sendMessage(Config.prefix + Language.isexist);
			} else {
				Config.erstellenWartungGroup(args[1]);
				p.sendMessage(Config.prefix + Language.maintenanceCreate.replace("%group%", args[1]));
			}
		} else if (groupArgs == 0 || args.length != groupArgs) {
			p.sendMessage(Config.prefix + "Commands§8:");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns reload");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns list");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns create <group>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns delete <group>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns add <group> <servername>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns remove <group> <servername>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns maintenance <group>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns addplayer <group> <player>");
			p.sendMessage(Config.prefix + Config.color + "/bungeesigns removeplayer <group> <player>");
		} else if (!Config.isExistGroup(args[1])) {
			p.sendMessage(Config.prefix + Language.notexist);
		} else if (sub.equals("delete")) {
			Config.removeWartungGroup(args[1]);
			p.sendMessage(Config.prefix + Language.maintenanceRemove.replace("%group%", args[1]));
		} else if (sub.equals("maintenance")) {
			// Inverts the stored state, so repeating the command switches maintenance back.
			boolean wartung = !Config.getWartungGroup(args[1]);
			Config.setWartungGroup(args[1], wartung);
			p.sendMessage(Config.prefix + (wartung ? Language.maintenanceGroupActivated
					: Language.maintenanceGroupDeactivated).replace("%group%", args[1]));
		} else if (sub.equals("addplayer")) {
			// Config receives the player and sends any answer itself; this branch sends nothing.
			Config.addWartungPlayers(p, args[1], args[2]);
		} else if (sub.equals("removeplayer")) {
			Config.removeWartungPlayers(p, args[1], args[2]);
		} else if (sub.equals("add")) {
			// setWartungServerName would write a sign file with no location for a server that has none.
			if (!Config.isExistServerConfig(args[2])) {
				p.sendMessage(Config.prefix + "§cThere is no BungeeSign for this server§8! §8(" + Config.color + args[2]
						+ "§8)");
			} else if (Config.isInGroup(args[2], args[1])) {
				p.sendMessage(Config.prefix + Language.servernameisInmaintance);
			} else {
				Config.addWartungGroup(args[2], args[1]);
				p.sendMessage(Config.prefix
						+ Language.addGroup.replace("%servername%", args[2]).replace("%group%", args[1]));
			}
		} else if (sub.equals("remove")) {
			// Remove only checks group membership, not whether the server still has a sign.
			if (!Config.isInGroup(args[2], args[1])) {
				p.sendMessage(Config.prefix + Language.servernamenotinmaintance);
			} else {
				Config.removeWartungGroup(args[2], args[1]);
				p.sendMessage(Config.prefix
						+ Language.removeGroup.replace("%servername%", args[2]).replace("%group%", args[1]));
			}
		}
		return true;
	}
}
