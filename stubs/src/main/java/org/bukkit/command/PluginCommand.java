// Stand-in for Bukkit's PluginCommand: not the real Bukkit API; a command as plugin.yml declares it.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginCommand extends Command {
	private final List<?> aliases;
	private final Object usage;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<String, Object> values) {
		super(name);
		Object aliases = values == null ? null : values.get("aliases");
		this.aliases = aliases instanceof List ? (List<?>) aliases
				: aliases == null ? Collections.emptyList() : Collections.singletonList(aliases);
		this.usage = values == null ? null : values.get("usage");
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(a -> label.equalsIgnoreCase(a.toString()));
	}

	// Runs the executor; when it returns false the sender gets the usage.
	public void execute(CommandSender sender, String label, String[] args) {
		if ((executor == null || !executor.onCommand(sender, this, label, args)) && usage != null) {
			sender.sendMessage(usage.toString().replace("<command>", label));
		}
	}
}
