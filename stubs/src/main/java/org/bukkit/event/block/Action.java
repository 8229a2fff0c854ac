// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
