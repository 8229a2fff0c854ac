// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	void setLine(int index, String line);

	/** Writes the lines onto the block. */
	boolean update();
}
