/*
 * Turns a sign whose first line reads [BungeeSigns] into a registered server sign when a player
 * with the required permission finishes editing it. Lines two to four are read as address, port
 * and server name. For a name not yet configured, the block the sign hangs on is found by a method
 * chosen from Main.version. Config.createSign then stores both locations, the player gets a
 * summary and the sign text is replaced with placeholders. A name that is already configured only
 * produces a message.
 */
package de.dorralin.bungeesigns.list;

import de.dorralin.bungeesigns.main.Main;
import de.dorralin.bungeesigns.util.Config;
import de.dorralin.bungeesigns.util.Language;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.craftbukkit.v1_13_R1.block.CraftBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeList implements Listener {

	@EventHandler
	public void onSignChange(final SignChangeEvent event) {
		// The match ignores case, so "[bungeesigns]" also qualifies; any other first line leaves
		// the event untouched.
		if (event.getLine(0) == null || !event.getLine(0).equalsIgnoreCase(
				"[BungeeSigns]")) {
			return;
		}
		// All four lines must be present before parsing; a missing one returns without a message.
		if (event.getLine(0) == null || event.getLine(1) == null
				|| event.getLine(2) == null || event.getLine(3) == null) {
			return;
		}
		Player player = event.getPlayer();
		// Without Config.permsBreak the player is told so, and the sign keeps the text as typed.
		if (!player.hasPermission(Config.permsBreak)) {
			player.sendMessage(Config.prefix + Config.noperm);
			return;
		}

		// On these two versions only one sign material is accepted, and other versions skip this
		// check.
		if (Main.version.equalsIgnoreCase("1.16.5")) {
			if (event.getBlock().getType() != Material.getMaterial("LEGACY_WALL_SIGN")) {
				event.getPlayer().sendMessage(Config.prefix + "Wrong Sign!");
				return;
			}
		}
		if (Main.version.equalsIgnoreCase("1.16")) {
			if (event.getBlock().getType() != Material.getMaterial("WALL_SIGN")) {
				event.getPlayer().sendMessage(Config.prefix + "Wrong Sign!");
				return;
			}
		}
		
		try {
			String ip = event.getLine(1);
			// Integer.parseInt throws NumberFormatException on text such as "25565a" or an empty
			// line, which lands in the catch below.
			Integer port = Integer.parseInt(event.getLine(2));
			String servername = event.getLine(3);
			// Creation runs only for a name not yet configured, so each server name gets one sign.
			if (!Config.isExistServerConfig(servername)) {
				// This stays null if Main.version matches no branch, or if the block data is not
				// Directional on the block-data versions; the null is then passed to createSign.
				Location schildBlock = null;
				
				if(Main.version.equalsIgnoreCase("1.8") || Main.version.equalsIgnoreCase("1.9") || Main.version.equalsIgnoreCase("1.10") || Main.version.equalsIgnoreCase("1.11") || Main.version.equalsIgnoreCase("1.12")) {
					schildBlock = Config.getSchildHalter(event.getBlock().getLocation());
				}
				else if(Main.version.equalsIgnoreCase("1.13")) {
		        		CraftBlock block = ((CraftBlock)event.getBlock());
		        		BlockData data = block.getBlockData();
		        		
		        
		        	    // A wall sign faces away from its support, so the opposite of its facing
		        	    // leads to the block behind it.
		        	    if (data instanceof Directional) {
		        	    	Directional directional = ((Directional)data);
		        	        Block blockBehind = block.getRelative(directional.getFacing().getOppositeFace());
		        	        schildBlock = blockBehind.getLocation();	        
		        	    }
				}
				else if(Main.version.equalsIgnoreCase("1.14")) {
		        		org.bukkit.craftbukkit.v1_14_R1.block.CraftBlock block = ((org.bukkit.craftbukkit.v1_14_R1.block.CraftBlock)event.getBlock());
		        		BlockData data = block.getBlockData();
		        		
		        
		        	    if (data instanceof Directional) {
		        	    	Directional directional = ((Directional)data);
		        	        Block blockBehind = block.getRelative(directional.getFacing().getOppositeFace());
		        	        schildBlock = blockBehind.getLocation();	        
		        	    }
				}
				else if(Main.version.equalsIgnoreCase("1.15")) {
		        		org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock block = ((org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock)event.getBlock());
		        		BlockData data = block.getBlockData();
		        		
		        
		        	    if (data instanceof Directional) {
		        	    	Directional directional = ((Directional)data);
		        	        Block blockBehind = block.getRelative(directional.getFacing().getOppositeFace());
		        	        schildBlock = blockBehind.getLocation();	        
		        	    }
				}
				else if(Main.version.equalsIgnoreCase("1.16")) {
	        		org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock block = ((org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock)event.getBlock());
	        		BlockData data = block.getBlockData();
	        		
	        
	        	    if (data instanceof Directional) {
	        	    	Directional directional = ((Directional)data);
	        	        Block blockBehind = block.getRelative(directional.getFacing().getOppositeFace());
	        	        schildBlock = blockBehind.getLocation();	        
	        	    }
				}
				else if (Main.version.equalsIgnoreCase("1.16.5")) {
					Block b = event.getBlock();
			        Location halter = b.getLocation().clone();
			        // The legacy data value holds the facing; step to the block the sign hangs on
			        switch (b.getData()) {
			        case 2:
			          halter.setZ(halter.getZ() + 1.0D);
			          break;
			        case 3:
			          halter.setZ(halter.getZ() - 1.0D);
			          break;
			        case 4:
			          halter.setX(halter.getX() + 1.0D);
			          break;
			        case 5:
			          halter.setX(halter.getX() - 1.0D);
			          break;
				}
					schildBlock = halter.clone();
				}
				
				// The sign location stored here is the key SignInteract later uses to look up the
				// server name.
				Config.createSign(servername, ip, port,
						event.getBlock().getLocation(), schildBlock);
				player.sendMessage(Config.prefix
						+ "§aYour BungeeSign has been successfully created§8!");
				player.sendMessage(Config.prefix + "Informationen§8:");
				player.sendMessage(Config.prefix + "IP§8: " + Config.color + ip);
				player.sendMessage(Config.prefix + "Port§8: " + Config.color
						+ port);
				player.sendMessage(Config.prefix + "Server name§8: "
						+ Config.color + servername);
				player.sendMessage(Config.prefix + "Maintenance§8: "
						+ Config.color + "false");
				player.sendMessage(Config.prefix + "Maintenance group§8: "
						+ Config.color + "No");
				// Because the event is still being processed, these lines replace the text the
				// sign ends up showing.
				event.setLine(0, "");
				event.setLine(1, "Update...");
				event.setLine(2, "Update...");
				event.setLine(3, "");

			} else {
				player.sendMessage(Config.prefix + Language.SignChange + "§8("
						+ Config.color + servername + "§8)");
			}
		} catch (Exception e) {
			// Any exception from the block above ends here with a generic message, including a bad
			// port or a cast; if it is thrown before createSign, nothing is stored.
			player.sendMessage(Config.prefix + "§cYour Sign has a bug!");
			return;

		}
	}
}
