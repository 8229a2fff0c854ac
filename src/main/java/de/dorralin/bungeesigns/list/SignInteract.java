/*
 * Sends a player to another server when they right-click a registered sign, or refuses with a
 * message when that server is under maintenance or marked offline. Five branches, one per group of
 * Main.version values, repeat the same steps, and since the version strings differ, at most one
 * branch runs per event. Each branch looks up the server name stored for the clicked sign's
 * location and checks the maintenance flag and group. It then compares the data value of the
 * server's status block with Config.offlineblock before calling PingServer.sendPlayerServer.
 * Messages come from Language templates with %servername% replaced by the name.
 */
package de.dorralin.bungeesigns.list;

import de.dorralin.bungeesigns.main.Main;
import de.dorralin.bungeesigns.util.Config;
import de.dorralin.bungeesigns.util.Language;
import de.dorralin.bungeesigns.util.PingServer;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.block.CraftBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignInteract implements Listener {
   @EventHandler
   public void onInteract(PlayerInteractEvent event) {
      // Only right-clicks on a block are handled, and with this action getClickedBlock returns
      // that block, so the later calls on it have a target.
      if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if (Main.version.equalsIgnoreCase("1.14")) {
			// The cast happens before the material check, so it runs on every right-clicked block
			// on a 1.14 server.
			CraftBlock blocks = (CraftBlock) event.getClickedBlock();			
			
			// On 1.14 and 1.15 the sign is recognised by the LEGACY_WALL_SIGN material, while the
			// 1.16 branch below tests WALL_SIGN.
			if (blocks.getType() == Material.getMaterial("LEGACY_WALL_SIGN")) {
         		Player player = event.getPlayer();
         		// The lookup key is the clicked block's location, the same one SignChangeList
         		// passes to Config.createSign when the sign is made.
         		String servername = Config.getServerName(event.getClickedBlock().getLocation().getBlock().getState().getLocation());
         		// A result of "Nichts", compared ignoring case, means no server is stored for this
         		// sign, and the click is ignored without a message.
         		if (servername.equalsIgnoreCase("Nichts")) {
         			return;
         		}
         
         		if (Config.getWartungServerName(servername)) { // Ist Wartungsarbeiten aktiviert?
         			// With maintenance on, the group configured for this server decides who may
         			// still be sent.
         			String group = Config.getWartungGroupFromServer(servername);
         			if (group.equalsIgnoreCase("Nichts")) { // Wartungsarbeiten mit JEDEN!
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         				return;
         			}
         
         			// Membership is an exact, case-sensitive match of the player's name against
         			// the group's list. Members are sent, while everyone else gets the maintenance
         			// message, and either way the handler returns before the offline check.
         			List<String> players = Config.getWartungPlayers(group);
         			if (players.contains(player.getName())) {
         				PingServer.sendPlayerServer(player, servername);
         				player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         			} else {
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         			}
         			return;
         		}
         
         		// Config.getBlockLocation gives this server's status block. If its legacy data
         		// value equals the durability of Config.offlineblock, the server counts as
         		// offline; for example, a data value of 3 against a durability of 3 refuses the
         		// player.
         		Location loc = Config.getBlockLocation(servername);
         		if (loc.getBlock().getData() == Config.offlineblock.getDurability()) {
         			player.sendMessage(Config.prefix + Language.SignInteractOffline.replace("%servername%", servername));
         			return;
         		}
         
         		// This is reached only when the name is registered, maintenance is off and the
         		// status block does not match the offline value.
         		PingServer.sendPlayerServer(player, servername);
         		player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         	}
			
		}
			
		// Same steps as the 1.14 branch, using the 1.15 CraftBlock class for the cast.
		if (Main.version.equalsIgnoreCase("1.15")) {
			org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock blocks = (org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock) event.getClickedBlock();			
			
			if (blocks.getType() == Material.getMaterial("LEGACY_WALL_SIGN")) {
         		Player player = event.getPlayer();
         		String servername = Config.getServerName(event.getClickedBlock().getLocation().getBlock().getState().getLocation());
         		if (servername.equalsIgnoreCase("Nichts")) {
         			return;
         		}
         
         		if (Config.getWartungServerName(servername)) { // Ist Wartungsarbeiten aktiviert?
         			String group = Config.getWartungGroupFromServer(servername);
         			if (group.equalsIgnoreCase("Nichts")) { // Wartungsarbeiten mit JEDEN!
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         				return;
         			}
         
         			List<String> players = Config.getWartungPlayers(group);
         			if (players.contains(player.getName())) {
         				PingServer.sendPlayerServer(player, servername);
         				player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         			} else {
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         			}
         			return;
         		}
         
         		Location loc = Config.getBlockLocation(servername);
         		if (loc.getBlock().getData() == Config.offlineblock.getDurability()) {
         			player.sendMessage(Config.prefix + Language.SignInteractOffline.replace("%servername%", servername));
         			return;
         		}
         
         		PingServer.sendPlayerServer(player, servername);
         		player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         	}
			
		}
			
		// Same steps with the 1.16 CraftBlock class, but here the sign must be WALL_SIGN, matching
		// the material SignChangeList requires on 1.16.
		if (Main.version.equalsIgnoreCase("1.16")) {
			org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock blocks = (org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock) event.getClickedBlock();			
			
			if (blocks.getType() == Material.getMaterial("WALL_SIGN")) {
         		Player player = event.getPlayer();
         		String servername = Config.getServerName(event.getClickedBlock().getLocation().getBlock().getState().getLocation());
         		if (servername.equalsIgnoreCase("Nichts")) {
         			return;
         		}
         
         		if (Config.getWartungServerName(servername)) { // Ist Wartungsarbeiten aktiviert?
         			String group = Config.getWartungGroupFromServer(servername);
         			if (group.equalsIgnoreCase("Nichts")) { // Wartungsarbeiten mit JEDEN!
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         				return;
         			}
         
         			List<String> players = Config.getWartungPlayers(group);
         			if (players.contains(player.getName())) {
         				PingServer.sendPlayerServer(player, servername);
         				player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         			} else {
         				player.sendMessage(Config.prefix + Language.SignInteractMaintaince.replace("%servername%", servername));
         			}
         			return;
         		}
         
         		Location loc = Config.getBlockLocation(servername);
         		if (loc.getBlock().getData() == Config.offlineblock.getDurability()) {
         			player.sendMessage(Config.prefix + Language.SignInteractOffline.replace("%servername%", servername));
         			return;
         		}
         
         		PingServer.sendPlayerServer(player, servername);
         		player.sendMessage(Config.prefix + Language.SignInteractSend.replace("%servername%", servername));
         	}
			
		}

      
         // For 1.16.5 no cast is made; the material is read straight from the clicked block and
         // must be LEGACY_WALL_SIGN, the same material SignChangeList requires when the sign is
         // created.
         if ((Main.version.equalsIgnoreCase("1.16.5")) && (event.getClickedBlock()
                 .getType() == Material.getMaterial("LEGACY_WALL_SIGN"))) {
            Player player = event.getPlayer();
            String servername = Config.getServerName(event.getClickedBlock()
                    .getLocation().getBlock().getState().getLocation());
            if (servername.equalsIgnoreCase("Nichts"))
               return;

            if (Config.getWartungServerName(servername)) { // Ist
               // Wartungsarbeiten
               // aktiviert?
               String group = Config.getWartungGroupFromServer(servername);
               if (group.equalsIgnoreCase("Nichts")) { // Wartungsarbeiten mit
                  // JEDEN!
                  player.sendMessage(Config.prefix
                          + Language.SignInteractMaintaince.replace(
                          "%servername%", servername));
                  return;
               }

               List<String> players = Config.getWartungPlayers(group);
               // Members pass maintenance and are sent, and the return below skips the offline
               // check for both outcomes.
               if (players.contains(player.getName())) {
                  PingServer.sendPlayerServer(player, servername);
                  player.sendMessage(Config.prefix
                          + Language.SignInteractSend.replace(
                          "%servername%", servername));
               } else
                  player.sendMessage(Config.prefix
                          + Language.SignInteractMaintaince.replace(
                          "%servername%", servername));
               return;
            }

            Location loc = Config.getBlockLocation(servername);
            // Same offline test as the other branches: equal data value and durability stop the
            // send.
            if (loc.getBlock().getData() == Config.offlineblock.getDurability()) {
               player.sendMessage(Config.prefix
                       + Language.SignInteractOffline.replace(
                       "%servername%", servername));
               return;
            }

            PingServer.sendPlayerServer(player, servername);
            player.sendMessage(Config.prefix
                    + Language.SignInteractSend.replace("%servername%",
                    servername));
         }

         // Versions 1.8 to 1.12 share one branch that tests the WALL_SIGN material directly on the
         // clicked block, without a cast.
         if ((Main.version.equalsIgnoreCase("1.8")
                 || Main.version.equalsIgnoreCase("1.9")
                 || Main.version.equalsIgnoreCase("1.10")
                 || Main.version.equalsIgnoreCase("1.11") || Main.version
                 .equalsIgnoreCase("1.12"))
                 && (event.getClickedBlock().getType() == Material
                 .getMaterial("WALL_SIGN"))) {
            Player player = event.getPlayer();
            String servername = Config.getServerName(event.getClickedBlock()
                    .getLocation().getBlock().getState().getLocation());
            if (servername.equalsIgnoreCase("Nichts"))
               return;

            if (Config.getWartungServerName(servername)) { // Ist
               // Wartungsarbeiten
               // aktiviert?
               String group = Config.getWartungGroupFromServer(servername);
               if (group.equalsIgnoreCase("Nichts")) { // Wartungsarbeiten mit
                  // JEDEN!
                  player.sendMessage(Config.prefix
                          + Language.SignInteractMaintaince.replace(
                          "%servername%", servername));
                  return;
               }

               List<String> players = Config.getWartungPlayers(group);
               if (players.contains(player.getName())) {
                  PingServer.sendPlayerServer(player, servername);
                  player.sendMessage(Config.prefix
                          + Language.SignInteractSend.replace(
                          "%servername%", servername));
               } else
                  player.sendMessage(Config.prefix
                          + Language.SignInteractMaintaince.replace(
                          "%servername%", servername));
               return;
            }

            // Despite the name, this is the server's status location, the same one the other
            // branches read as loc.
            Location block = Config.getBlockLocation(servername);
            if (block.getBlock().getData() == Config.offlineblock
                    .getDurability()) {
               player.sendMessage(Config.prefix
                       + Language.SignInteractOffline.replace(
                       "%servername%", servername));
               return;
            }

            PingServer.sendPlayerServer(player, servername);
            player.sendMessage(Config.prefix
                    + Language.SignInteractSend.replace("%servername%",
                    servername));
         }
      }
   }
}
