/*
 * Writes messages to the server console, either after Config.prefix, which loadConfig sets, or
 * unchanged.
 */
package de.dorralin.bungeesigns.util;

import org.bukkit.Bukkit;

public class Manager {

	public static void giveInfo(String info) {
		
		Bukkit.getConsoleSender().sendMessage(Config.prefix + info);
		
	}
	
	public static void giveInfoWithNoPrefix(String info) {
		
		Bukkit.getConsoleSender().sendMessage(info);
		
	}
}
