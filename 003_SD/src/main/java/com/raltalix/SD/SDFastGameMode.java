/*
 * Handles the /g command by cycling a game mode from Creative to Survival to Adventure and back to
 * Creative, leaving out Adventure when skipAdventure is set. Three static flags filled in by
 * SDConfig.LoadConfig control it: enabled gates the whole command, personal makes every use target
 * the sender, and skipAdventure shortens the cycle. Without personal, a single argument names
 * another online player, whose mode is cycled, and both players are told. Every path returns true,
 * so the server never shows the command's usage text.
 */
package com.raltalix.SD;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
 * -------------------------------------------
 * ------------------ /G ---------------------
 * -------------------------------------------
 * 
 * This allows changing gamemodes fast using /g.
 * 
 * -------------------------------------------
 */
public class SDFastGameMode implements CommandExecutor {

	// Config options
	static boolean enabled = false;
	/**
	 * When true, arguments are ignored and /g always acts on the sender.
	 */
	static boolean personal = false;
	/**
	 * When true, Survival goes straight to Creative.
	 */
	static boolean skipAdventure = false;

	// Listener
	public SD plugin;

	/**
	 * Only stores the plugin, which is needed later for the server's player lookup.
	 */
	public SDFastGameMode(SD plugin)
	{
		this.plugin = plugin;
	}

	// Command Handler
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {

		// When disabled the command does nothing and sends no message at all.
		if (!enabled)
			return true;

		if (cmd.getName().equalsIgnoreCase("G"))
		{
			Player player = null;
			// Console and other non-player senders skip this block and reach the stdout notice
			// below.
			if (sender instanceof Player)
			{
				player = (Player) sender;
				
				// Check what config is set to, see config header for details
				if (personal || args.length != 1)
				{				
					// The checker returns true when the player is allowed; on refusal it has
					// already sent the warning, so this branch only returns.
					if (SDPermissions.CmdPermission_FastGameMode(player, ChatColor.DARK_GREEN
							+ "[SD] " + ChatColor.RED + "You do not have permission"
									+ " to use Fast Game Mode."))
					{
						// Change the personal gamemode
						if (player.getGameMode().equals(GameMode.CREATIVE))
						{
							player.setGameMode(GameMode.SURVIVAL);
							player.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] " + ChatColor.GREEN + "Your gamemode is now Survival.");
							return true;
						} else if (player.getGameMode().equals(GameMode.SURVIVAL))
						{
							// With skipAdventure set, Survival goes straight to Creative, making a
							// two-step cycle.
							if (!skipAdventure) // Check if adventure should be skipped
							{
								player.setGameMode(GameMode.ADVENTURE);
								player.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] " + ChatColor.GREEN
										+ "Your gamemode is now Adventure.");
								return true;
							} else
							{
								player.setGameMode(GameMode.CREATIVE);
								player.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] " + ChatColor.GREEN
										+ "Your gamemode is now Creative.");
								return true;
							}
						} else if (player.getGameMode().equals(GameMode.ADVENTURE))
						{
							player.setGameMode(GameMode.CREATIVE);
							player.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] " + ChatColor.GREEN
									+ "Your gamemode is now Creative.");
							return true;
						}
					}
					// Reached on refusal or when the current mode is none of the three handled
					// ones.
					return true;
				} else
				{
					if (SDPermissions.CmdPermission_FastGameMode(player, ChatColor.DARK_GREEN
							+ "[SD] " + ChatColor.RED + "You do not have permission"
									+ " to use Fast Game Mode."))
					{
						// Set player variable to getPlayer, this allows for usernames
						// which aren't complete or contain the correct case
						Player targetPlayer = plugin.getServer().getPlayer(args[0]);
						// Only the sender is told when no online player matches the name.
						if (targetPlayer == null)
						{
							player.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] " + ChatColor.RED + "Player not found.");
							return true;
						}
						
						// The target follows the same cycle as the personal branch, and both
						// sender and target get a message.
						if (targetPlayer.getGameMode().equals(GameMode.CREATIVE))
						{
							targetPlayer.setGameMode(GameMode.SURVIVAL);
							player.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] " + ChatColor.GREEN
									+ "You have changed " + targetPlayer.getName()
									+ "'s gamemode to Survival.");
							targetPlayer.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] "
									+ ChatColor.GREEN
									+ "Your gamemode has been changed to Survival"
									+ " by "
									+ player.getName() + ".");
							return true;
						} else if (targetPlayer.getGameMode().equals(GameMode.SURVIVAL))
						{
							if (!skipAdventure) // Check if adventure should be skipped
							{
								targetPlayer.setGameMode(GameMode.ADVENTURE);
								player.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] " + ChatColor.GREEN
										+ "You have changed " + targetPlayer.getName()
										+ "'s gamemode to Adventure.");
								targetPlayer.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] "
										+ ChatColor.GREEN
										+ "Your gamemode has been changed to Adventure"
										+ " by "
										+ player.getName() + ".");
								return true;
							} else
							{
								targetPlayer.setGameMode(GameMode.CREATIVE);
								player.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] " + ChatColor.GREEN
										+ "You have changed " + targetPlayer.getName()
										+ "'s gamemode to Creative.");
								targetPlayer.sendMessage(ChatColor.DARK_GREEN
										+ "[SD] "
										+ ChatColor.GREEN
										+ "Your gamemode has been changed to Creative"
										+ " by "
										+ player.getName() + ".");
								return true;
							}
						} else if (targetPlayer.getGameMode().equals(GameMode.ADVENTURE))
						{
							targetPlayer.setGameMode(GameMode.CREATIVE);
							player.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] " + ChatColor.GREEN
									+ "You have changed " + targetPlayer.getName()
									+ "'s gamemode to Creative.");
							targetPlayer.sendMessage(ChatColor.DARK_GREEN
									+ "[SD] "
									+ ChatColor.GREEN
									+ "Your gamemode has been changed to Creative"
									+ " by "
									+ player.getName() + ".");
							return true;
						}
					}
					// Reached on refusal or when the target's mode is none of the three handled
					// ones.
					return true;
				}
			}

			// Send console message
			System.out.println("This is a player only command."
					+ " Check out the Bukkit Dev page for more info."
					+ " http://plugins.example/sd-tools/");
			return true;
		}
		// Commands under any other name are ignored, yet still reported as handled.
		return true;
	}
}
