/*
 * Handles every SD chat command: onCommand picks the handler by the command's declared name, so
 * aliases such as DH and MH land in the same branch, after a permission check through
 * SDPermissions. The help handlers read and change the static SDConfig.helpMessages list,
 * ReloadSave rereads or writes the config file through the plugin's sdConfig, and the MVP handlers
 * share SDConfig.mvpRecommendedPlayers and the static voter list on SD_MVP_RecommendedPlayer. A
 * handler returns false on bad input, which makes Bukkit send the command's usage line from
 * plugin.yml after the error.
 */
package com.raltalix.SD;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SDCommandExecuter implements CommandExecutor {
	/**
	 * Plugin instance giving access to sdConfig for reload and save, and to the plugin.yml
	 * description listed by SDHelp.
	 */
	public SD plugin;

	// Constructor
	public SDCommandExecuter(SD instance) {
		this.plugin = instance;
	}

	/**
	 * Each branch either refuses and returns true, so Bukkit adds no usage line to the refusal, or
	 * returns whatever its handler returns.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Stays null for any sender that is not a Player, such as the console.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}

		// Command: "DirectHelp"
		if (cmd.getName().equalsIgnoreCase("DirectHelp")) { // If the player typed "/DirectHelp" then do the
			// Only players are checked, so a console sender skips the permission test; the refusal
			// text passed in is what a refused player receives in the tests.
			if (player != null && !SDPermissions.CmdPermission_DirectHelp(player,	// following...
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.")) {
				return true;
			}
			return this.SendHelp(sender, cmd, label, args);	// The console may always.
		}

		// Command: "ModifyHelp"
		else if (cmd.getName().equalsIgnoreCase("ModifyHelp")) {
			if (player != null && !SDPermissions.CmdPermission_ModifyHelp(player,
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.")) {
				return true;
			}
			return this.ModifyHelp(sender, cmd, label, args);
		}

		// Command: "SDReload" "SDSave"
		else if (cmd.getName().equalsIgnoreCase("SDReload") || cmd.getName().equalsIgnoreCase("SDSave")) {
			// Reload and save share one permission check and one handler, which tells them apart
			// by name.
			if (player != null && !SDPermissions.CmdPermission_SDReload_SDSave(player,
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission to reload/save the plugin.")) {
				return true;
			}
			return this.ReloadSave(sender, cmd, label, args);
		}

		// Command: "ListHelp"
		else if (cmd.getName().equalsIgnoreCase("ListHelp")) {
			if (player != null && !SDPermissions.CmdPermission_ListHelp(player,
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission.")) {
				return true;
			}
			return this.ListHelp(sender, cmd, label, args);
		}

		// Command: "RecommendMVP", players only
		else if (cmd.getName().equalsIgnoreCase("RecommendMVP")) {
			// The || short-circuits, so the player-level check runs only when the sender-level
			// call returns false; the tests expect the console to be turned away at this point.
			if (SDPermissions.CmdPermission_RecommendMVP(sender) || !SDPermissions.CmdPermission_RecommendMVP(player,
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission to recommend players.")) {
				return true;
			}
			return this.RecommendPlayerMVP(sender, cmd, label, args);
		}

		// Command: "VoteMVP", players only
		else if (cmd.getName().equalsIgnoreCase("VoteMVP")) {
			if (SDPermissions.CmdPermission_VoteMVP(sender) || !SDPermissions.CmdPermission_VoteMVP(player,
					ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You do not have permission to vote for players.")) {
				return true;
			}
			return this.VotePlayerMVP(sender, cmd, label, args);
		}

		// Command: "SDHelp", anyone may
		else if (cmd.getName().equalsIgnoreCase("SDHelp")) {
			// SDHelp has no permission check, so any sender gets the list.
			return this.SDHelp(sender, cmd, label, args);
		}

		// Names not routed here return false, so Bukkit shows their usage.
		return false;
	}

	// Lists the commands as plugin.yml declares them. "/SDHelp"
	private boolean SDHelp(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "-Command List-");
		// Each plugin.yml command prints as its usage with <command> replaced by the command name,
		// then its description; String.valueOf turns a missing usage into the text null instead of
		// failing.
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			sender.sendMessage(ChatColor.GREEN + String.valueOf(command.getValue().get("usage")).replace("<command>", command.getKey())
					+ ChatColor.RESET + " - " + command.getValue().get("description"));
		}
		return true;
	}

	// Reloads the config from file or saves it, depending on the command.
	private boolean ReloadSave(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("SDReload")) {
			// The save-and-reload test shows this drops in-memory edits not yet saved, such as a
			// freshly added help message.
			this.plugin.sdConfig.LoadConfig();
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
					+ "Config Reloaded Successfully!");
			return true;
		} else if (cmd.getName().equalsIgnoreCase("SDSave")) {
			// Writes the current lists to config.yml; added messages otherwise reach the file only
			// when the server stops.
			this.plugin.sdConfig.SaveConfig();
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
					+ "Config Saved Successfully!");
			return true;
		} else {
			return false;
		}
	}

	// Command allowing a player to add,set,or delete help message.
	private boolean ModifyHelp(CommandSender sender, Command cmd, String label, String[] args) {
		// Every subcommand needs at least two words; message collects the text and num holds the
		// 1-based index, which must lie between 1 and the list size.
		String message = "";
		int num = 0;
		// /MH <Add | Set | Delete> <message> <messageIndex> <newMessage>
		if (args.length >= 2) {
			// User chose "Add" as first argument, so the message is made of the remaining arguments.
			if (args[0].equalsIgnoreCase("add")) {
				// Each word is followed by a space, so "MH add Hello there" stores "Hello there "
				// with a trailing space.
				for (int i = 1; i < args.length; i++) {
					message += args[i] + " ";
				}
				// The list is static on SDConfig, so the new entry is visible to ListHelp and
				// DirectHelp at once.
				SDConfig.helpMessages.add(message);
				sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
						+ "Message Added Successfully!");
				return true;
				// User chose "Set" as first argument, so associate with "numerical" second argument,
				// followed by the message in the remaining 3-up arguments.
			} else if (args[0].equalsIgnoreCase("set")) {
				try {
					// A non-numeric index stops here before any range check.
					num = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
							+ args[1]
									+ "\" is not a valid number!");
					return false;
				}
				// Accepts 1 through size; with three messages, 4 fails and 3 replaces the last
				// one, stored at index 2.
				if ((num > 0) && (num < SDConfig.helpMessages.size()+1)) {
					// When only the index is given the loop adds nothing, so the entry becomes an
					// empty string.
					for (int i = 2; i < args.length; i++) {
						message += args[i] + " ";
					}
					SDConfig.helpMessages.set(num-1, message);
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
							+ "Message Set Successfully!");
					return true;
				} else {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
							+ "A message at \"" + num
							+ "\" could not be found to replace. Try a smaller number.");
					return false;
				}
				// User chose "Del" as first argument, so associate with "numerical" second argument.
			} else if (args[0].equalsIgnoreCase("del") || args[0].equalsIgnoreCase("delete")
					|| args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("rem")) {
				try {
					num = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
							+ args[1]
									+ "\" is not a valid number!");
					return false;
				}
				if ((num > 0) && (num < SDConfig.helpMessages.size()+1)) {
					// Later entries shift down one place, so their numbers in ListHelp drop by
					// one.
					SDConfig.helpMessages.remove(num-1);
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
							+ "Message Deleted Successfully!");
					return true;
				} else {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
							+ "A message at \"" + num
							+ "\" could not be found to delete. Try a smaller number.");
					return false;
				}
			} else {
				// An unknown subcommand sends no text of its own; the false return leaves the
				// usage line as the only reply.
				return false; // Incorrect arguments.
			}
		} else {
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
					+ "Incorrect amount of arguments. /MH <[Add | Set | Delete]> <[message]" +
					" | [messageIndex] [newMessage] | [messageIndex]>");
			return false;
		}
	}

	// List the help messages, seven per page, "/ListHelp [page]"
	private boolean ListHelp(CommandSender sender, Command cmd, String label, String[] args) {
		int page = 1;
		// More than one argument returns false with no message, so only the usage line is shown.
		if ((args.length != 1) && (args.length != 0)) { // Checks correct number of arguments.
			return false;
		}
		if (args.length == 1) {							// Parses the page number.
			try {
				page = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
						+ args[0]
								+ "\" is not a valid number!");
				return false;
			}
		}
		// Page 1 covers indexes 0 to 6 and page 2 starts at 7; with eight messages page 2 prints
		// only #8. Math.abs makes page 0 start at 7, but indexStop is then 0, so no rows print.
		int indexStart = Math.abs(page - 1) * 7;	// Determine what messages to send.
		// Clamping at the list size keeps the last page short; a page past the end gets only its
		// header.
		int indexStop = Math.min(page * 7, SDConfig.helpMessages.size());

		// Send to player.
		sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
				+ "-Message List-" + "  Page: " + page);
		// i counts from 1 for display and reads index i-1.
		for (int i = indexStart + 1; i <= indexStop; i++) {
			sender.sendMessage(ChatColor.GREEN + "#: " + ChatColor.RESET + i
					+ ChatColor.GREEN + " Msg: " + ChatColor.RESET + SDConfig.helpMessages.get(i-1));
		}
		return true;
	}

	// Vote for players already recommended.
	private boolean VotePlayerMVP(CommandSender sender, Command cmd, String label, String[] args) {
		String votedForPlayer ="";
		if(args.length>=1)
		{
			// getPlayer accepts part of an online player's name; when nobody matches, the typed
			// name is kept, so votes for an offline recommended player still count.
			Player player = Bukkit.getServer().getPlayer(args[0]);
			if (player != null) votedForPlayer = player.getName();
			else votedForPlayer = args[0];
			// Voters is one static list for all recommended players, so each sender gets one vote
			// in total, compared case-insensitively.
			for(int i=0;i<SD_MVP_RecommendedPlayer.Voters.size();i++)
			{
				if (SD_MVP_RecommendedPlayer.Voters.get(i).equalsIgnoreCase(sender.getName())) {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You can only vote once!");
					return true;
				}
			}

			// The first entry whose recommended name matches case-insensitively gets the vote; the
			// voter is recorded only after a match, so a vote for an unlisted name leaves the
			// sender free to vote again.
			for(int i=0;i<SDConfig.mvpRecommendedPlayers.size();i++) {
				if (SDConfig.mvpRecommendedPlayers.get(i).mvpRecommended.equalsIgnoreCase(votedForPlayer)) {
					SDConfig.mvpRecommendedPlayers.get(i).mvpVotes++;
					SD_MVP_RecommendedPlayer.Voters.add(sender.getName());
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Your vote for "
			+ "\"" + votedForPlayer + "\"" + " has been casted.");

					// One argument names the voter to the target, a second argument of "a" sends
					// the anonymous notice, and any other second argument sends nothing; an
					// offline target gets no notice.
					if(player!=null && args.length == 1)
					{
						player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, "
			+ "\"" + sender.getName() + "\"" + " has voted for you as MVP!");
					}
					else if(args.length >= 2) {
						if (player!=null && args[1].equalsIgnoreCase("a")) {
							player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, someone "
			+ "\"anonymously\"" + " has voted for you as MVP!");
						}
					} else if (player != null) {
						player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, "
			+ "\"" + sender.getName() + "\"" + " has voted for you as MVP!");
					}
					return true;
				}
			}
		} else {
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "Please check how many arguments you have.");
			return false;
		}


		// Reached only when no recommended entry matched; the false return adds the usage line.
		sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "The player "
			+ "\"" + votedForPlayer + "\" could not be found in the recommended MVP list.");
		return false;
	}

	// Recommend a player that will enter into the voting state.
	private boolean RecommendPlayerMVP(CommandSender sender, Command cmd, String label, String[] args) {
		String recommendedPlayer = "";
		if(args.length == 0)
		{
			// Without arguments, the sender's own recommendation is withdrawn.
			for(int i=0;i<SDConfig.mvpRecommendedPlayers.size();i++)
			{
				// Only the first entry this sender made is considered, matched case-insensitively
				// on the recommender's name.
				if (SDConfig.mvpRecommendedPlayers.get(i).mvpRecommendee.equalsIgnoreCase(sender.getName())) 
				{
					// Once a vote exists the entry is kept, so the recommender cannot discard
					// votes already cast.
					if (SDConfig.mvpRecommendedPlayers.get(i).mvpVotes > 0)
					{
						sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You may not cancel your submission after someone has already voted for them.");
						return true;
					}
					recommendedPlayer = SDConfig.mvpRecommendedPlayers.get(i).mvpRecommended;
					SDConfig.mvpRecommendedPlayers.remove(i);
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Player " + "\"" 
			+ recommendedPlayer + "\"" + " removed from recommended MVPs submission.");
					return true;
				}
			}
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "You haven't"
			+ " recommended anyone, so removal of a recommendation from you is not possible.");
			return true;
		}
		else if(args.length >= 1)
		{
			// Unlike voting, recommending needs the target online, and the full name from
			// getPlayer is stored, so "bo" is recorded as Bob.
			Player player = Bukkit.getServer().getPlayer(args[0]);
			if (player == null) {
				sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + args[0] + " cannot be found!");
				return true;
			}
			recommendedPlayer = player.getName();
			// Rejects players who are already recommended.
			for(int i=0;i<SDConfig.mvpRecommendedPlayers.size();i++)
			{
				// Only the recommended name is compared, so one sender may have recommended
				// several players.
				if (SDConfig.mvpRecommendedPlayers.get(i).mvpRecommended.equalsIgnoreCase(recommendedPlayer)) {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "Player "
			+ "\"" + recommendedPlayer + "\"" + " has already been recommended for voting."
			+ " Try voting for this player instead.");
					return true;
				}
			}
			// The recommender's name is what withdrawal looks up; the recommended name is what
			// votes look up.
			SD_MVP_RecommendedPlayer mvpPlayerData = new SD_MVP_RecommendedPlayer(sender.getName(),recommendedPlayer);
			SDConfig.mvpRecommendedPlayers.add(mvpPlayerData);
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Player "
			+ "\"" + recommendedPlayer + "\"" + " has been recommended for voting.");
			// Notices follow the voting rule: one argument names the recommender, a second
			// argument of "a" hides it, any other second argument sends nothing.
			if(player!=null && args.length == 1)
			{
				player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, "
			+ "\"" + sender.getName() + "\"" + " has recommended you for MVP!");
			}
			else if(args.length >= 2) {

				if (player!=null && args[1].equalsIgnoreCase("a")) {
					player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, someone "
			+ "\"anonymously\" has recommended you for MVP!");
				}
			} else {
				player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "Congrats, "
			+ "\"" + sender.getName() + "\"" + " has recommended you for MVP!");
			}

			return true;
		}

		sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
				+ "Too many arguments.");
		return false;
	}

	// Sends a help message to any player. "/DH <Player> <1-10>"
	@SuppressWarnings("deprecation")
	private boolean SendHelp(CommandSender sender, Command cmd, String label, String[] args) {
		int num = 0;
		// Needs exactly a player and a 1-based message number.
		if (args.length == 2) {

			// The player is looked up before the number is parsed, so "DH Zed x" reports the
			// missing player rather than the bad number.
			Player player = Bukkit.getServer().getPlayer(args[0]);
			if (player != null) {
				try {
					num = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + "\""
							+ args[1]
									+ "\" is not a valid number!");
					return false;
				}
				// Same 1-to-size range as ModifyHelp; since num is at least 1 here, Math.abs
				// leaves num - 1 unchanged.
				if ((num > 0) && (num < SDConfig.helpMessages.size()+1)) {
					// AddColor runs only on the way out, so stored text keeps placeholders such as
					// {red}; the tests show it arriving as a red colour code.
					player.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.WHITE
							+ SDConfig.AddColor(SDConfig.helpMessages.get(Math.abs(num - 1))));
					// The confirmation goes to the sender; the message itself goes only to the
					// target.
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN
							+ "Message Directed Successfully!");
					return true;
				} else {
					sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
							+ "A message at \"" + num
							+ "\" could not be found. Try a smaller number.");
					return false;
				}
			} else {
				sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED + args[0] + " cannot be found!");
				return false;
			}

		} else {
			sender.sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.RED
					+ "Incorrect amount of arguments. /DH <Player> <1-10>");
			return false;
		}
	}
}
