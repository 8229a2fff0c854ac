/*
 * Starts the plugin on Bukkit. onEnable reduces the server's Bukkit version to one of a fixed set
 * of labels and disables the plugin when none fits. It then stores the static instance and
 * registers four listeners and the bungeesigns command. Next it creates and loads the config and
 * message files, loads the sign list, starts BungeeUpdate's repeating task, and logs a banner with
 * the sign count. onDisable only logs a banner.
 */
package de.dorralin.bungeesigns.main;

import de.dorralin.bungeesigns.cmd.BungeeSignsCMD;
import de.dorralin.bungeesigns.list.JoinList;
import de.dorralin.bungeesigns.list.SignBreak;
import de.dorralin.bungeesigns.list.SignChangeList;
import de.dorralin.bungeesigns.list.SignInteract;
import de.dorralin.bungeesigns.util.BungeeUpdate;
import de.dorralin.bungeesigns.util.Config;
import de.dorralin.bungeesigns.util.Language;
import de.dorralin.bungeesigns.util.Manager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Holds the label chosen in onEnable; it stays null when no check matches, which is the case
	 * that disables the plugin.
	 */
	public static String version = null;
	
	public void onEnable() {

		String serverversion = Bukkit.getBukkitVersion().split("-")[0]; // 1.8-R0.1-SNAPSHOT >> Array [1.8, R0.1, SNAPSHOT] >> 1.8
        // The checks run in sequence and the last match wins; each uses contains, so 1.12.2
        // matches only the 1.12 check and becomes 1.12. No check covers 1.13, so such a server
        // leaves version null.
        if (serverversion.contains("1.8")) {
        	version = "1.8";
        }
        if (serverversion.contains("1.9")) {
        	version = "1.9";
        }
        if (serverversion.contains("1.10")) {
        	version = "1.10";
        }
        if (serverversion.contains("1.11")) {
        	version = "1.11";
        }
        if (serverversion.contains("1.12")) {
        	version = "1.12";
        }
        if (serverversion.contains("1.14")) {
        	version = "1.14";        	
        }
        if (serverversion.contains("1.15")) {
        	version = "1.15";                      	
        }
        // 1.16.5 is matched exactly before the general 1.16 check, so it keeps its own label while
        // 1.16.4 becomes 1.16.
        if (serverversion.equalsIgnoreCase("1.16.5")) {
        	version = "1.16.5";                      	
        }  else if (serverversion.contains("1.16")) {
        	version = "1.16";        	
        }
		
		// Returning here leaves instance unset and skips listener, command and task setup, since
		// the plugin has just been disabled.
		if (version == null) {
			Manager.giveInfo("Unsupported version");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		
		// Must come before loadList and loadCMD, which both call getInstance and would otherwise
		// get null.
		instance = this;
		loadList();
		loadCMD();

		
		/*
		 * Create Config and MessageConfig
		 */
		Config.createConfig();
		Config.loadConfig();
		Language.createMessageConfig();
		Language.loadConfig();
				
		// Config and Language are loaded first because loading the list and running the task read
		// Config values. The list must be loaded before the banner below, which prints
		// updateSignServer.size().
		BungeeUpdate.loadUpdateSignServer();
		BungeeUpdate.updateSigns();
		
		Manager.giveInfoWithNoPrefix("\r\n"
				+ "  ____                               _____ _                        __  ___   ___  \r\n" 
				+ " |  _ \\                             / ____(_)                      /_ |/ _ \\ |__ \\ \r\n" 
				+ " | |_) |_   _ _ __   __ _  ___  ___| (___  _  __ _ _ __  ___  __   _| | | | |   ) |\r\n" 
				+ " |  _ <| | | | '_ \\ / _` |/ _ \\/ _ \\\\___ \\| |/ _` | '_ \\/ __| \\ \\ / / | | | |  / / \r\n" 
				+ " | |_) | |_| | | | | (_| |  __/  __/____) | | (_| | | | \\__ \\  \\ V /| | |_| | / /_ \r\n" 
				+ " |____/ \\__,_|_| |_|\\__, |\\___|\\___|_____/|_|\\__, |_| |_|___/   \\_/ |_|\\___(_)____|\r\n" 
				+ "                     __/ |                    __/ |                                \r\n" 
				+ "                    |___/                    |___/                                 \r\n"
				+ Config.prefix + "§aStarted successfully§8!\n" +
				Config.prefix + "§aLoad Signs§8: " + Config.color + BungeeUpdate.updateSignServer.size() + "\n" +
				Config.prefix + "§aPlugin uses the Server Version§8: §c" + version + "\n" +
				Config.prefix + "§aServer Version§8: §c" + serverversion
		);
	}

	public void onDisable() {
		Manager.giveInfoWithNoPrefix("\r\n" 
				+ "  ____                               _____ _                        __  ___   ___  \r\n" 
				+ " |  _ \\                             / ____(_)                      /_ |/ _ \\ |__ \\ \r\n" 
				+ " | |_) |_   _ _ __   __ _  ___  ___| (___  _  __ _ _ __  ___  __   _| | | | |   ) |\r\n" 
				+ " |  _ <| | | | '_ \\ / _` |/ _ \\/ _ \\\\___ \\| |/ _` | '_ \\/ __| \\ \\ / / | | | |  / / \r\n" 
				+ " | |_) | |_| | | | | (_| |  __/  __/____) | | (_| | | | \\__ \\  \\ V /| | |_| | / /_ \r\n" 
				+ " |____/ \\__,_|_| |_|\\__, |\\___|\\___|_____/|_|\\__, |_| |_|___/   \\_/ |_|\\___(_)____|\r\n" 
				+ "                     __/ |                    __/ |                                \r\n" 
				+ "                    |___/                    |___/                                 \r\n"
				+ Config.prefix + "§cStopped successfully§8!");	
	}

	/*
	 * Get Instance
	 */
	private static Main instance;

	public static Main getInstance() {
		return instance;
	}

	/*
	 * Listener
	 */
	private static void loadList() {
		Bukkit.getPluginManager().registerEvents(new SignChangeList(), getInstance());
		Bukkit.getPluginManager().registerEvents(new SignInteract(), getInstance());
		Bukkit.getPluginManager().registerEvents(new SignBreak(), getInstance());
		Bukkit.getPluginManager().registerEvents(new JoinList(), getInstance());
	}
	
	/*
	 * Command 
	 */
	private static void loadCMD() {
		// The command has to be declared in the plugin's plugin.yml, or getCommand returns null
		// here.
		getInstance().getCommand("bungeesigns").setExecutor(new BungeeSignsCMD());

	}
}
