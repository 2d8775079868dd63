// Stand-in for Bukkit's Material: not the real Bukkit API, a handful of items with their old numeric ids.
package org.bukkit;

public enum Material {
	APPLE(260), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	// By name in any case, or by the old numeric item id; null when nothing matches.
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			// Bukkit turns spaces into underscores before matching; here a name must match exactly
			// apart from case.
			if (material.name().equalsIgnoreCase(name) || String.valueOf(material.id).equals(name)) {
				return material;
			}
		}
		return null;
	}
}
