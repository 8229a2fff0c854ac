// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	int getTypeId();

	byte getData();

	void setTypeIdAndData(int type, byte data, boolean applyPhysics);

	Location getLocation();

	Block getRelative(BlockFace face);

	/** A Sign for a sign block, a plain BlockState for any other. */
	BlockState getState();
}
