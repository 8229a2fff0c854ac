// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_16_R1.block.CraftBlock;

/** A world of blocks that are AIR until set; each block is a CraftBlock of every version. */
public class World {
	private final String name;
	private final Map<String, CraftBlock> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new CraftBlock(this, x, y, z));
	}
}
