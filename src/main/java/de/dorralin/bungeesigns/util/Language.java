/*
 * Reads the plugin's chat messages from plugins/BungeeSigns/Language.yml into static strings, and
 * writes a file of defaults first when none exists. createMessageConfig must run before
 * loadConfig. loadConfig reads each key with getString, which returns null for an absent path, so
 * a missing file or key makes the following replace call throw. loadConfig fills this class's
 * fields and also the prefix, no-permission and colour fields of Config, and Manager.giveInfo
 * reads the prefix. Calling loadConfig again re-reads the file and overwrites every field.
 */
package de.dorralin.bungeesigns.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Language {

	
	//Configmessages aus der Language.yml
	public static String isexist, notexist, servernamenotinmaintance, servernameisInmaintance, removeGroup, addGroup, 
	maintenanceGroupDeactivated, maintenanceGroupActivated, maintenanceCreate, maintenanceRemove, reloadline1, reloadline2, SignBreakAccept, SignBreakSneak,
	SignChange, SignInteractMaintaince, SignInteractOffline, SignInteractSend, maintenancePlayerAdd, maintenancePlayerRemove;
	
	/**
	 * Converts each message into displayable form by replacing every ampersand with the section
	 * sign, so "&8» &bBungeeSigns" becomes "§8» §bBungeeSigns". Placeholders such as %group% are
	 * copied unchanged for the caller to fill in.
	 */
	public static void loadConfig() {
		
		// The path is relative to the process working directory and matches the file that
		// createMessageConfig writes.
		File file = new File("plugins/BungeeSigns", "Language.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// These three values are stored in Config rather than in this class.
		Config.prefix = cfg.getString("BungeeSigns.Prefix").replace("&", "§");
		Config.noperm = cfg.getString("BungeeSigns.NoPerm").replace("&", "§");
		Config.color = cfg.getString("BungeeSigns.Color").replace("&", "§");
		
		isexist = cfg.getString("BungeeSigns.MaintenanceIsExist").replace("&", "§");
		notexist = cfg.getString("BungeeSigns.MaintenanceNotExist").replace("&", "§");
		servernamenotinmaintance = cfg.getString("BungeeSigns.ServerNameNotInGroup").replace("&", "§");
		servernameisInmaintance = cfg.getString("BungeeSigns.ServerNameIsInGroup").replace("&", "§");
		removeGroup = cfg.getString("BungeeSigns.removeGroup").replace("&", "§");
		addGroup = cfg.getString("BungeeSigns.addGroup").replace("&", "§");
		maintenanceGroupDeactivated = cfg.getString("BungeeSigns.maintenanceGroupDeactivated").replace("&", "§");
		maintenanceGroupActivated = cfg.getString("BungeeSigns.maintenanceGroupActivated").replace("&", "§");
		maintenanceCreate = cfg.getString("BungeeSigns.maintenanceCreate").replace("&", "§");
		maintenanceRemove = cfg.getString("BungeeSigns.maintenanceRemove").replace("&", "§");
		
		reloadline1 = cfg.getString("BungeeSigns.Reload.Line1").replace("&", "§");
		reloadline1 = cfg.getString("BungeeSigns.Reload.Line1").replace("&", "§");
		reloadline2 = cfg.getString("BungeeSigns.Reload.Line2").replace("&", "§");
		
		SignBreakAccept = cfg.getString("BungeeSigns.SignBreak.Accept").replace("&", "§");
		SignBreakSneak = cfg.getString("BungeeSigns.SignBreak.Sneak").replace("&", "§");
		
		SignChange = cfg.getString("BungeeSigns.SignChange").replace("&", "§");

		SignInteractMaintaince = cfg.getString("BungeeSigns.SignInteract.Maintenance").replace("&", "§");
		SignInteractOffline = cfg.getString("BungeeSigns.SignInteract.Offline").replace("&", "§");
		SignInteractSend = cfg.getString("BungeeSigns.SignInteract.Send").replace("&", "§");
		
		maintenancePlayerAdd = cfg.getString("BungeeSigns.maintenancePlayerAdd").replace("&", "§");
		maintenancePlayerRemove = cfg.getString("BungeeSigns.maintenancePlayerRemove").replace("&", "§");
		
	}
		
		
	
	/**
	 * Writes the defaults only when the file is absent. An existing file is never merged with
	 * them, so any key missing from that file stays missing, and loadConfig fails on it.
	 */
	public static void createMessageConfig() {
		
		File file = new File("plugins/BungeeSigns", "Language.yml");
		// On an absent file loadConfiguration gives an empty configuration, which the set calls
		// below fill before it is saved.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file); 									

		if (!file.exists()) {
			
				
				//Hier stehen erstmal die Standard Configwerte
				cfg.set("BungeeSigns.Prefix", "&8» &bBungeeSigns &8× &7"); 
				cfg.set("BungeeSigns.NoPerm", "&cYou dont have any permissions for that&8!");
				cfg.set("BungeeSigns.Color", "&b"); 
				
				cfg.set("BungeeSigns.MaintenanceIsExist", "This maintenance group already exists&8!"); 
				cfg.set("BungeeSigns.MaintenanceNotExist", "This maintenance group does not exist&8!"); 
				cfg.set("BungeeSigns.ServerNameNotInGroup", "This server name is not in this maintenance group&8!"); 
				cfg.set("BungeeSigns.ServerNameIsInGroup", "This server name is already in the maintenance group&8!"); 
				// %servername% and %group% are saved as literal text, and loadConfig does not
				// substitute them.
				cfg.set("BungeeSigns.removeGroup", "You removed the &8'&b%servername%&8' &7maintenance group from &8'&b%group%&8'");
				cfg.set("BungeeSigns.addGroup", "You have added the &8'&b%servername%&8' &7maintenance group to &8'&b%group%&8'"); 
				cfg.set("BungeeSigns.maintenanceGroupDeactivated", "The maintenance mode for the group &8'&b%group%&8' &7has been &cdeactivated"); 
				cfg.set("BungeeSigns.maintenanceGroupActivated", "The maintenance mode for the group &8'&b%group%&8' &7has been &aactivated"); 
				cfg.set("BungeeSigns.maintenanceCreate", "You created the maintenance group &8'&b%group%&8'"); 
				cfg.set("BungeeSigns.maintenanceRemove", "You remove the maintenance group &8'&b%group%&8'"); 

				cfg.set("BungeeSigns.Reload.Line1", "&aThe config was successfully reloaded");
				cfg.set("BungeeSigns.Reload.Line2", "&aAll signs were successfully reloaded"); 
				
				cfg.set("BungeeSigns.SignBreak.Accept", "&aSuccessfully removed a BungeeSign"); 
			    cfg.set("BungeeSigns.SignBreak.Sneak", "&cYou have to sneak if you want to delete the BungeeSign"); 
			    
			    cfg.set("BungeeSigns.SignChange", "This BungeeSign already exists"); 
			    
			    cfg.set("BungeeSigns.SignInteract.Maintenance", "&8'&b%servername%&8' &7is currently under &cmaintenance"); 
			    cfg.set("BungeeSigns.SignInteract.Offline", "&8'&b%servername%&8' &7is currently &coffline&8!"); 
			    cfg.set("BungeeSigns.SignInteract.Send", "&aYou will be sent on &8'&b%servername%&8'"); 
			    
			    // %playername% is a further placeholder, kept literally like the others.
			    cfg.set("BungeeSigns.maintenancePlayerAdd","&8'&b%playername%&8' &awas added successfully &8(&b%group%&8)");
			    cfg.set("BungeeSigns.maintenancePlayerRemove","&8'&b%playername%&8' &awas successfully removed &8(&b%group%&8)");
			    
				// An IOException is only printed and not rethrown, so the file stays absent and a
				// later loadConfig call finds no keys.
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
}
