// Stand-in for Bukkit's CommandSender: not the real Bukkit API. It keeps what it was sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class CommandSender {
	private final Server server;
	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	// Given to it, or an op.
	public boolean hasPermission(Permission permission) {
		return op || permissions.contains(permission.getName().toLowerCase());
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.print(this instanceof Player ? "[" + name + "] " + message : message);
	}
}
