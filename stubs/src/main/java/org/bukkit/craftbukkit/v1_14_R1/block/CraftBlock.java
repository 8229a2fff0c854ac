// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.craftbukkit.v1_14_R1.block;

import org.bukkit.World;

/** Each version's CraftBlock extends the one before, so a block casts to all of them. */
public class CraftBlock extends org.bukkit.craftbukkit.v1_13_R1.block.CraftBlock {
	public CraftBlock(World world, int x, int y, int z) {
		super(world, x, y, z);
	}
}
