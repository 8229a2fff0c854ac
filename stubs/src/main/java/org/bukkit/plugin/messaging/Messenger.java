// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.plugin.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {
	private final Map<Plugin, Set<String>> outgoing = new HashMap<>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.computeIfAbsent(plugin, p -> new HashSet<>()).add(channel);
	}

	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.getOrDefault(plugin, Collections.emptySet()).contains(channel);
	}
}
