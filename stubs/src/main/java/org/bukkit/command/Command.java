// Stand-in for Bukkit's Command: not the real Bukkit API, only what SD calls.
package org.bukkit.command;

public class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
