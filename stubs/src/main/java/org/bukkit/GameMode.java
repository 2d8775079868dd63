// Stand-in for Bukkit's GameMode: not the real Bukkit API, only what SD uses.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
