// Stand-in for Bukkit's Bukkit class: not the real Bukkit API, only what SD calls.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
