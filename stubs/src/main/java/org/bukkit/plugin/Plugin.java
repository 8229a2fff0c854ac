// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();

	void setEnabled(boolean enabled);

	void onEnable();

	void onDisable();
}
