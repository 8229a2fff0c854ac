// Stand-in for the Bukkit server API (see stubs/pom.xml), not the real one: only what BungeeSigns calls.
package org.bukkit;

/** The materials BungeeSigns and the stand-in host use, with their legacy ids. */
public enum Material {
	AIR(0), STONE(1), SIGN_POST(63), WALL_SIGN(68), STAINED_CLAY(159), LEGACY_WALL_SIGN(68);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isSign() {
		return id == 63 || id == 68;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	/** The first material with this legacy id. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
