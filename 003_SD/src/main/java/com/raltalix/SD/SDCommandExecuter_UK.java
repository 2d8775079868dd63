package com.raltalix.SD;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for the key commands. The constructor binds the UK argument to each command, not the
 * instance being built.
 */
public class SDCommandExecuter_UK implements CommandExecutor {

	// Vars
	public SD plugin;

	// Constructor, registers the given executor for the key commands
	public SDCommandExecuter_UK(SD _plugin, SDCommandExecuter_UK UK)
	{
		// Register plugin instance since we are running everything from SD
		plugin = _plugin;
		plugin.getCommand("KeySubmit").setExecutor(UK);
		plugin.getCommand("KeyGenerate").setExecutor(UK);
		plugin.getCommand("KeyAdd").setExecutor(UK);
		plugin.getCommand("Key").setExecutor(UK);
		plugin.getCommand("KeySubmit").setExecutor(UK);
	}
	
	// Command Handler
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {

		// Stays null for console and other non-player senders.
		Player player = null;
		if (sender instanceof Player)
			player = (Player) sender;
		
		// DirectHelp - Directly interact with a player's help book.
		if (cmd.getName().equalsIgnoreCase("DirectHelp"))
		{
			// Check for permissions
			if (player == null)
				return false;
			if (SDPermissions.CmdPermission_DirectHelp(player, ChatColor.DARK_GREEN
					+ "[SD] " + ChatColor.RED + "You do not have permission to direct help."))
				return false;
		}
		
		// Every path ends here with false, which makes Bukkit show the command's usage text from
		// plugin.yml.
		return false;
	}

}
