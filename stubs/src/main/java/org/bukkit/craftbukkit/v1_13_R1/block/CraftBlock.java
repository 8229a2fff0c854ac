// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit.craftbukkit.v1_13_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/** A block of the stand-in world: its type, legacy data value and, for a sign, four lines. */
public class CraftBlock implements Block {
	/** The wall-sign facing of the data values 2 to 5. */
	private static final BlockFace[] FACING = { BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST };

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private final String[] lines = { "", "", "", "" };

	public CraftBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public void setType(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		setType(Material.getMaterial(type), data);
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y, z + face.getModZ());
	}

	public String[] getLines() {
		return lines.clone();
	}

	/** Directional when the data value is a wall-sign facing, 2 to 5. */
	public BlockData getBlockData() {
		if (data < 2 || data > 5) {
			return new BlockData() {
			};
		}
		return (Directional) () -> FACING[data - 2];
	}

	public BlockState getState() {
		if (!type.isSign()) {
			return this::getLocation;
		}
		String[] copy = lines.clone();
		return new Sign() {
			public Location getLocation() {
				return CraftBlock.this.getLocation();
			}

			public void setLine(int index, String line) {
				copy[index] = line;
			}

			public boolean update() {
				System.arraycopy(copy, 0, lines, 0, 4);
				return true;
			}
		};
	}
}
