/*
 * Static helpers that keep the plugin's state in YAML files under plugins/BungeeSigns. There is
 * one file per server in Signs/, holding its maintenance flag and group, address, sign and block
 * positions, line templates and animation frames. wartungsigns.yml holds each group's member list
 * under the group name, the AllGroups list and Extra.<group> flags and players. signlocations.yml
 * maps sign positions to server names, and config.yml supplies the settings that loadConfig copies
 * into the static fields. Every method reloads its file from disk, changes it and saves at once,
 * so a write is visible to the next read; save failures are only printed.
 */
package de.dorralin.bungeesigns.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Config {
	
	/**
	 * These fields start at their Java defaults and are set only by loadConfig, so they must not
	 * be read before it runs.
	 */
	public static boolean animation;
	public static boolean infoConsole;
	public static boolean joinMessage;
	/**
	 * prefix is put in front of the player messages sent by addWartungPlayers and
	 * removeWartungPlayers.
	 */
	public static String prefix;
	public static String noperm;
	public static String color;
	public static String perms;
	public static String permsBreak;
	
	/**
	 * Read back as whole serialized item stacks from Block.Online, Block.Offline and
	 * Block.Wartung, which createConfig writes.
	 */
	public static ItemStack offlineblock;
	public static ItemStack onlineblock;
	public static ItemStack wartungblock;
	/**
	 * Diese Methode gibt die Animation als StringList zurück
	 * @param servername
	 * @return Animation
	 */
	public static List<String> animationList(String servername) {
			// createSign writes these frames; getStringList gives an empty list when the file or
			// key is missing.
			File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			return cfg.getStringList("Animation");
	}
	
	/**
	 * Only erstellenWartungGroup sets Erstellt to true, and removing the group deletes
	 * Extra.<group>, so unknown or removed groups report false.
	 */
	public static boolean isExistGroup(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean("Extra."+ group+ ".Erstellt");
	}
	
	/**
	 * The member list sits at the top level under the group name itself; contains matches the
	 * server name exactly, case included.
	 */
	public static boolean isInGroup(String servername, String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getStringList(group).contains(servername);
	}
	
	/**
	 * Works on a clone so the caller's location is not moved. Type id 63 takes the block one
	 * below. Otherwise the block data picks a one-block step: 2 adds 1 to Z, 3 subtracts 1 from Z,
	 * 4 adds 1 to X, 5 subtracts 1 from X, and any other value returns the unchanged copy. For
	 * example, a sign at (10, 64, 20) with data 2 yields (10, 64, 21).
	 */
	public static Location getSchildHalter(Location schildLoc) {
		Location halter = schildLoc.clone();
		if(schildLoc.getBlock().getTypeId() == 63) {
			halter.setY(halter.getY() - 1.0);
		}else {
			byte bdata = schildLoc.getBlock().getData();
			switch (bdata) {
			case 2:halter.setZ(halter.getZ() + 1.0);break;
			case 3:halter.setZ(halter.getZ() - 1.0);break;
			case 4:halter.setX(halter.getX() + 1.0);break;
			case 5:halter.setX(halter.getX() - 1.0);break;
			}
			
		}
		
		return halter;
	}
	
	
	public static void removeWartungGroup(String servername, String group) {
		// "Nichts" is the marker for no group, so there is no list to edit and the server file is
		// left as it is.
		if(!group.equalsIgnoreCase("Nichts")) {
			// This resets the server file to no maintenance and no group before the name is taken
			// out of the group list, so both places agree afterwards.
			setWartungServerName(servername, false, "Nichts");
			File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			List<String> grouplist = cfg.getStringList(group);
			// List.remove drops only the first matching entry.
			grouplist.remove(servername);
			cfg.set(group, grouplist);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void addWartungGroup(String servername, String group) {
		// Sets WartungGroup in the server file and clears its maintenance flag. No check for an
		// existing entry is made, so adding the same server twice lists it twice.
		setWartungServerName(servername, false, group);
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> grouplist = cfg.getStringList(group);
		grouplist.add(servername);
		cfg.set(group, grouplist);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getWartungServerName(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getBoolean yields false when the server file or key is missing.
		return cfg.getBoolean("Wartung");
	}
	
	/**
	 * Dies setzt den Wartungsmodus eines bestimmten Servers auf true oder false dependend!
	 * @param servername
	 * @param wartung
	 */
	public static void setWartungServerName(String servername, boolean wartung, String group) {
		// If the file does not exist, loadConfiguration gives an empty configuration and save
		// creates a file holding only these two keys.
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Wartung", wartung);
		cfg.set("WartungGroup", group);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static boolean getWartungGroup(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// This is the group-wide flag; each server's own flag lives in its own file and is set by
		// setWartungGroup.
		return cfg.getBoolean("Extra."+ group+ ".Wartung");
	}
	
	public static void setWartungGroup(String group, boolean wartung) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The group flag is written first, then copied to every member. For example, true for
		// group Lobby with members Lobby1 and Lobby2 saves Wartung true and WartungGroup Lobby
		// into both server files.
		cfg.set("Extra."+ group+ ".Wartung", wartung);
		List<String> servers = cfg.getStringList(group);
		for(String s : servers) {
			if(wartung == false) {
				setWartungServerName(s, wartung, group);
			}else {
				setWartungServerName(s, wartung, group);
			}
		}
		// The member files are already saved at this point, so a failure here leaves them changed
		// while the group flag is not.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void removeWartungGroup(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> allGroups = cfg.getStringList("AllGroups");
		allGroups.remove(group);
		cfg.set("AllGroups", allGroups);
		// Setting null deletes the whole Extra.<group> section, including its Wartung, Erstellt
		// and WartungPlayers entries.
		cfg.set("Extra."+ group, null);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Scans every server file; the server name is the file name without ".yml". Any file whose
		// WartungGroup matches the removed group, ignoring case, is put back to no group and no
		// maintenance.
		File signs = new File("plugins/BungeeSigns/Signs");
		if(signs.exists()) {
			for(File sign : signs.listFiles()) {
				String wartungsgroup = getWartungGroupFromServer(sign.getName().replace(".yml", ""));
				if(wartungsgroup.equalsIgnoreCase(group)) {
					resetWartungGroupSign(sign.getName().replace(".yml", ""));
				}
			}
		}
		
	}
	
	public static List<String> giveWartungGroupList(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Returns the top-level member list; it is empty when the group is unknown.
		return cfg.getStringList(group);
	}
	
	public static void erstellenWartungGroup(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> allGroups = cfg.getStringList("AllGroups");
		// Appended without a duplicate check. Running this again for an existing group adds a
		// second AllGroups entry and replaces its member list with an empty one.
		allGroups.add(group);
		cfg.set("AllGroups", allGroups);
		List<String> grouplist = new ArrayList<>();
		cfg.set(group, grouplist);
		cfg.set("Extra."+ group+ ".Wartung", false);
		cfg.set("Extra."+ group+ ".Erstellt", true);
		// The player list is started with one placeholder entry so the key exists in the file.
		List<String> players = new ArrayList<>();
		players.add("ExamplePlayer");
		cfg.set("Extra."+ group+ ".WartungPlayers", players);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	public static boolean isExistServerConfig(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		// Checks only whether the file exists; its contents are not read.
		return file.exists();
	}
	
	public static int getPortFromServername(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getInt yields 0 when the port is missing, and getIPFromServername yields null when the
		// IP is missing.
		return cfg.getInt("Info.Port");
	}
	
	public static String getIPFromServername(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("Info.IP");
	}
	
	public static void removeSign(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The sign location must be read before the file is deleted, because getLocation returns
		// null once the file is gone.
		Location loc = getLocation(servername);
		removeLocationManager(loc);	
		// This call saves the server file again, so the delete has to come after it; deleting
		// first would leave a recreated file behind.
		removeWartungGroup(servername, cfg.getString("WartungGroup"));
		file.delete();
		// Runs after the delete so the refresh no longer sees this server.
		BungeeUpdate.loadUpdateSignServer();
	}
	
	public static List<String> getWartungPlayers(String group) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Players listed here for a group; empty when the group or key is missing.
		return cfg.getStringList("Extra."+ group+ ".WartungPlayers");
	}
	
	public static void addWartungPlayers(Player p, String group, String playername) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> players = cfg.getStringList("Extra."+ group+ ".WartungPlayers");
		// Appended without a duplicate check. removeWartungPlayers removes only the first matching
		// name.
		players.add(playername);
		cfg.set("Extra."+ group+ ".WartungPlayers", players);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Replaces %playername% and %group% in the language text before sending it to the player.
		p.sendMessage(prefix+ Language.maintenancePlayerAdd.replace("%playername%", playername).replace("%group%", group));
	}
	
	public static List<String> allGroups(){
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getStringList("AllGroups");
	}
	
	public static void removeWartungPlayers(Player p, String group, String playername) {
		File file = new File("plugins/BungeeSigns", "wartungsigns.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> players = cfg.getStringList("Extra."+ group+ ".WartungPlayers");
		players.remove(playername);
		cfg.set("Extra."+ group+ ".WartungPlayers", players);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendMessage(prefix+ Language.maintenancePlayerRemove.replace("%playername%", playername).replace("%group%", group));
	}
	
	public static String getWartungGroupFromServer(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Returns null when the server file or key is missing; otherwise a group name or "Nichts".
		return cfg.getString("WartungGroup");
	}
	
	public static void resetWartungGroupSign(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Only the server file is changed here; no group list in wartungsigns.yml is edited.
		cfg.set("Wartung", false);
		cfg.set("WartungGroup", "Nichts");
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the four stored lines for the chosen state, matched ignoring case, with every "&"
	 * turned into "§". For example, "&cOffline" becomes "§cOffline". Placeholders such as
	 * {servername} are left as stored, and any other type returns an empty list.
	 */
	public static List<String> giveSignLines(String servername, String type) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		List<String> list = new ArrayList<>();
		
		if(type.equalsIgnoreCase("Wartung")) {
			list.add(cfg.getString("Sign.Wartung.Line0").replace("&", "§"));
			list.add(cfg.getString("Sign.Wartung.Line1").replace("&", "§"));
			list.add(cfg.getString("Sign.Wartung.Line2").replace("&", "§"));
			list.add(cfg.getString("Sign.Wartung.Line3").replace("&", "§"));
		}else if(type.equalsIgnoreCase("Online")) {
			list.add(cfg.getString("Sign.Online.Line0").replace("&", "§"));
			list.add(cfg.getString("Sign.Online.Line1").replace("&", "§"));
			list.add(cfg.getString("Sign.Online.Line2").replace("&", "§"));
			list.add(cfg.getString("Sign.Online.Line3").replace("&", "§"));
		}else if(type.equalsIgnoreCase("Offline")) {
			list.add(cfg.getString("Sign.Offline.Line0").replace("&", "§"));
			list.add(cfg.getString("Sign.Offline.Line1").replace("&", "§"));
			list.add(cfg.getString("Sign.Offline.Line2").replace("&", "§"));
			list.add(cfg.getString("Sign.Offline.Line3").replace("&", "§"));
		}
		return list;
	}
	
	/**
	 * Diese Methode erstellt ein Schild
	 * @param servername
	 * @param ip
	 * @param port
	 * @param sign
	 */
	
	
	public static void createSign(String servername, String ip, int port, Location sign, Location block) {
		// Writes a full server file, overwriting keys that already exist. The sign and holder
		// positions are stored under Location.<servername> with separate key names, and the
		// templates for all three states are filled with default text and placeholders.
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Wartung", false);
		cfg.set("WartungGroup", "Nichts");
		cfg.set("Info.Servername", servername);
		cfg.set("Info.IP", ip);
		cfg.set("Info.Port", port);
		cfg.set("Location."+ servername+ ".World", sign.getWorld().getName());
		cfg.set("Location."+ servername+ ".X", sign.getX());
		cfg.set("Location."+ servername+ ".Y", sign.getY());
		cfg.set("Location."+ servername+ ".Z", sign.getZ());
		cfg.set("Location."+ servername+ ".PITCH", sign.getPitch());
		cfg.set("Location."+ servername+ ".YAW", sign.getYaw());
		cfg.set("Location."+ servername+ ".BlockWorld", block.getWorld().getName());
		cfg.set("Location."+ servername+ ".BlockX", block.getX());
		cfg.set("Location."+ servername+ ".BlockY", block.getY());
		cfg.set("Location."+ servername+ ".BlockZ", block.getZ());
		cfg.set("Location."+ servername+ ".BlockPITCH", block.getPitch());
		cfg.set("Location."+ servername+ ".BlockYAW", block.getYaw());
		cfg.set("Sign.Wartung.Line0", "&b■■■■■■■■■");
		cfg.set("Sign.Wartung.Line1", "{servername}");
		cfg.set("Sign.Wartung.Line2", "&bWartungen");
		cfg.set("Sign.Wartung.Line3", "&b■■■■■■■■■");
		cfg.set("Sign.Online.Line0", "{servername}");
		cfg.set("Sign.Online.Line1", "&a{on}&8/&c{max}");
		cfg.set("Sign.Online.Line2", "{motd}");
		cfg.set("Sign.Online.Line3", "{animation}");
		cfg.set("Sign.Offline.Line0", "&c■■■■■■■■■");
		cfg.set("Sign.Offline.Line1", "{servername}");
		cfg.set("Sign.Offline.Line2", "&cOffline");
		cfg.set("Sign.Offline.Line3", "&c■■■■■■■■■");
		// Nine frames: the first shows all eight squares in &8, and each later frame colours one
		// more square &b from the left until all eight are &b.
		List<String> animation = new ArrayList<>();
		
		animation.add("&8■■■■■■■■");
		animation.add("&b■&8■■■■■■■"); 
		animation.add("&b■■&8■■■■■■"); 
		animation.add("&b■■■&8■■■■■");
		animation.add("&b■■■■&8■■■■");
		animation.add("&b■■■■■&8■■■");
		animation.add("&b■■■■■■&8■■");
		animation.add("&b■■■■■■■&8■");
		animation.add("&b■■■■■■■■");
		
		cfg.set("Animation", animation);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Registered only after the save, so the refresh reads the new file.
		addLocationManager(sign, servername);
		BungeeUpdate.loadUpdateSignServer();
	}
	/**
	 * Diese Methode gibt am Locations-Manager das Servername zurück, welcher an einem Schilderposition hängt.
	 * @param loc
	 * @return Servername
	 */
	
	public static String getServerName(Location loc) {
		File file = new File("plugins/BungeeSigns", "signlocations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The key is the Location's string form, so lookups match only when the location was built
		// the same way as in addLocationManager. A missing entry returns "Nichts", the same marker
		// used for no group.
		String back = cfg.getString("Locations."+ loc+ ".Name");
		return back == null ? "Nichts" :  back;
	}
	/**
	 * Diese Methode löscht am LocationsManager ein Location und den Servername, der an diesem Schild hängt weg.
	 * @param loc
	 */
	public static void removeLocationManager(Location loc) {
		File file = new File("plugins/BungeeSigns", "signlocations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Setting null deletes the entry, including its Name.
		cfg.set("Locations."+ loc, null);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Diese Methode fügt ein Schild am LocationsManager hinzu, sodass das Plugin weiß, welche Schildpostionen gespeichert sind und welcher Servername darunter liegt.
	 * @param loc
	 * @param servername
	 */
	
	public static void addLocationManager(Location loc, String servername) {
		File file = new File("plugins/BungeeSigns", "signlocations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Locations."+ loc, loc);
		// getServerName reads this Name entry.
		cfg.set("Locations."+ loc+ ".Name", servername);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Diese Methode erstellt die config.yml
	 */
	
	public static void createConfig() {
		File file = new File("plugins/BungeeSigns", "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Defaults are written only when config.yml is missing, so a user's edits are never
		// overwritten and new keys are not added to an existing file.
		if(!file.exists()) {
		cfg.set("Animation.Play", true);
		cfg.set("Permission.CMD","BungeeSigns.Command");
		cfg.set("Permission.Break", "BungeeSigns.Break");
		cfg.set("Console.Info", true);
		cfg.set("Join.Info", true);
		// Each block is kept as a whole ItemStack so that loadConfig can read it back with
		// getItemStack.
		ItemStack online = new ItemStack(Material.getMaterial(159));
		online.setDurability((short) 13);
		ItemStack offline = new ItemStack(Material.getMaterial(159));
		offline.setDurability((short) 14);
		ItemStack wartung = new ItemStack(Material.getMaterial(159));
		wartung.setDurability((short) 9);
		cfg.set("Block.Online", online);
		cfg.set("Block.Offline", offline);
		cfg.set("Block.Wartung", wartung);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Diese Methode laedt die config.yml
	 */
	
	public static void loadConfig() {
		File file = new File("plugins/BungeeSigns", "config.yml");
		// Missing keys give false for the flags and null for the permission and block values, so
		// createConfig should run first.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		animation = cfg.getBoolean("Animation.Play");
		infoConsole = cfg.getBoolean("Console.Info");
		joinMessage = cfg.getBoolean("Join.Info");
		perms = cfg.getString("Permission.CMD");
		permsBreak = cfg.getString("Permission.Break");
		onlineblock = cfg.getItemStack("Block.Online");
		offlineblock = cfg.getItemStack("Block.Offline");
		wartungblock = cfg.getItemStack("Block.Wartung");
	}
	
	public static Location getBlockLocation(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Returns null when no server file exists; otherwise it uses the Block* keys that
		// createSign writes.
		if(!file.exists()) return null;
		World w = Bukkit.getWorld(cfg.getString("Location."+ servername+ ".BlockWorld"));
		double x = cfg.getDouble("Location."+ servername+ ".BlockX");
		double y = cfg.getDouble("Location."+ servername+ ".BlockY");
		double z = cfg.getDouble("Location."+ servername+ ".BlockZ");
		// Yaw and pitch are stored as floats, read as doubles and cast back, and passed in the
		// constructor's yaw, pitch order.
		float yaw = (float) cfg.getDouble("Location."+ servername+ ".BlockYAW");
		float pitch = (float) cfg.getDouble("Location."+ servername+ ".BlockPITCH");
		return new Location(w,x,y,z,yaw,pitch);
	}
	
	
	public static Location getLocation(String servername) {
		File file = new File("plugins/BungeeSigns/Signs", servername+ ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) return null;
		// Same as getBlockLocation but for the sign's own position; this is the location
		// removeSign uses to clear the signlocations.yml entry.
		World w = Bukkit.getWorld(cfg.getString("Location."+ servername+ ".World"));
		double x = cfg.getDouble("Location."+ servername+ ".X");
		double y = cfg.getDouble("Location."+ servername+ ".Y");
		double z = cfg.getDouble("Location."+ servername+ ".Z");
		float yaw = (float) cfg.getDouble("Location."+ servername+ ".YAW");
		float pitch = (float) cfg.getDouble("Location."+ servername+ ".PITCH");
		return new Location(w,x,y,z,yaw,pitch);
	}


}
