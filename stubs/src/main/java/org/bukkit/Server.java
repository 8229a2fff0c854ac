// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getBukkitVersion();

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	World getWorld(String name);

	BukkitScheduler getScheduler();

	Messenger getMessenger();

	PluginCommand getPluginCommand(String name);
}
