// Stand-in for Bukkit's EventPriority: not the real Bukkit API; lower runs first.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, HIGH, HIGHEST and MONITOR; only these two exist here.
	 */
	LOW, NORMAL
}
