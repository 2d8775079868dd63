/*
 * Each Player check grants access to an operator first and otherwise to a player holding any node
 * in its own small set, and the SD.* node is accepted by every check. A broader node therefore
 * implies the narrower one it is listed with: modify implies direct, and recommend implies vote.
 * The overloads that take a warning decide the same way but send the text on refusal, so callers
 * such as SDFastGameMode do not message again. The CommandSender overloads answer a different
 * question, returning true when the sender is not a player.
 */
package com.raltalix.SD;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

/*
 * -------------------------------------------
 * ----------- Permissions --------------------
 * -------------------------------------------
 * 
 * All of the plugin's permissions plus funtions
 * used to quickly check if a player has the correct
 * permissions with or without a custom sent message.
 * 
 * The player checks return true if the player has
 * permission and false if they don't. The sender
 * checks return true if the sender isn't a player.
 * 
 * -------------------------------------------
 */
public class SDPermissions {

	// Permissions used by SD
	public static Permission all_Permission = new Permission("SD.*");
	/**
	 * SD.onEnable registers only directHelp_, modifyHelp_, all_ and fastGameMode_ with the plugin
	 * manager; each object here is created once, when the class loads.
	 */
	public static Permission modifyHelp_Permission = new Permission("SD.Help.modify");
	public static Permission directHelp_Permission = new Permission("SD.Help.direct");
	public static Permission voteMVP_Permission = new Permission("SD.MVP.vote");
	public static Permission recommendMVP_Permission = new Permission("SD.MVP.recommend");
	public static Permission nonPVP_Permission = new Permission("SD.PVP.non");
	public static Permission fastGameMode_Permission = new Permission("SD.FastGameMode.use");
	public static Permission uniqueKeySubmit_Permission = new Permission("SD.UK.submit");
	public static Permission uniqueKeyGenerate_Permission = new Permission("SD.UK.generate");
	public static Permission uniqueKeyAdd_Permission = new Permission("SD.UK.add");
	public static Permission uniqueKeyList_Permission = new Permission("SD.UK.list");
	public static Permission uniqueKeyRemove_Permission = new Permission("SD.UK.remove");
	public static Permission uniqueKeyLog_Permission = new Permission("SD.UK.log");

	// Permission checker functions
	public static boolean CmdPermission_DirectHelp(Player p)
	{
		// The nested ifs return false only when every test fails; example: a non-op player holding
		// only SD.Help.modify passes this check.
		if (!p.isOp())			
			if (!p.hasPermission(directHelp_Permission))
				if (!p.hasPermission(modifyHelp_Permission))
					if (!p.hasPermission(all_Permission))
						return false;
		return true;
	}
	/**
	 * Decides exactly as the overload above, and sends warningMSG only on the refusal path.
	 */
	public static boolean CmdPermission_DirectHelp(Player p, String warningMSG)
	{
		if (!p.isOp())			
			if (!p.hasPermission(directHelp_Permission))
				if (!p.hasPermission(modifyHelp_Permission))
					if (!p.hasPermission(all_Permission))
					{
						// Tell the user they don't have permission
						p.sendMessage(warningMSG);
						return false;
					}
		return true;
	}
	/**
	 * Stricter than the direct check: SD.Help.direct on its own is not enough here.
	 */
	public static boolean CmdPermission_ModifyHelp(Player p)
	{
		if (!p.isOp())			
			if (!p.hasPermission(modifyHelp_Permission))
				if (!p.hasPermission(all_Permission))
					return false;
		return true;
	}
	public static boolean CmdPermission_ModifyHelp(Player p, String warningMSG)
	{
		if (!p.isOp())			
			if (!p.hasPermission(modifyHelp_Permission))
				if (!p.hasPermission(all_Permission))
				{
					// Tell the user they don't have permission
					p.sendMessage(warningMSG);
					return false;
				}
		return true;
	}
	/**
	 * A player with SD.MVP.recommend may also vote, even without SD.MVP.vote.
	 */
	public static boolean CmdPermission_VoteMVP(Player p)
	{
		if (!p.isOp())
			if (!p.hasPermission(voteMVP_Permission))
				if (!p.hasPermission(recommendMVP_Permission))
					if (!p.hasPermission(all_Permission))
						return false;
		return true;
	}
	public static boolean CmdPermission_VoteMVP(Player p, String warningMSG)
	{
		if (!p.isOp())
			if (!p.hasPermission(voteMVP_Permission))
				if (!p.hasPermission(recommendMVP_Permission))
					if (!p.hasPermission(all_Permission))
					{
						// Tell the user they don't have permission
						p.sendMessage(warningMSG);
						return false;
					}
		return true;
	}
	/**
	 * A true result means the console has already been told to stop, so callers should abort; for
	 * a real player it returns false and sends nothing.
	 */
	public static boolean CmdPermission_VoteMVP(CommandSender s)
	{
		// Check what type of sender
				if (!(s instanceof Player))
				{
					// Send console message
					s.sendMessage("Only players can vote for recommended players.");
					return true;
				}
				return false;
	}
	/**
	 * Braced form of the same test: op, else SD.MVP.recommend, else SD.*.
	 */
	public static boolean CmdPermission_RecommendMVP(Player p)
	{
		if (!p.isOp())
		{
			
			if (!p.hasPermission(recommendMVP_Permission))
			{
				if (!p.hasPermission(all_Permission))
				{
					return false;
				}
			}
		}
		return true;
	}
	public static boolean CmdPermission_RecommendMVP(Player p, String warningMSG)
	{
		if (!p.isOp())
			if (!p.hasPermission(recommendMVP_Permission))
				if (!p.hasPermission(all_Permission))
				{
					// Tell the user they don't have permission
					p.sendMessage(warningMSG);
					return false;
				}
		return true;
	}
	/**
	 * Same sender test as the vote version, with a different console message.
	 */
	public static boolean CmdPermission_RecommendMVP(CommandSender s)
	{
		// Check what type of sender
		if (!(s instanceof Player))
		{
			// Send console message
			s.sendMessage("Only players can recommended other players.");
			return true;
		}
		return false;
	}
	/**
	 * Used by SDFastGameMode through the overload with a warning; op, SD.FastGameMode.use or SD.*
	 * grants access.
	 */
	public static boolean CmdPermission_FastGameMode(Player p)
	{
		if (!p.isOp())			
			if (!p.hasPermission(fastGameMode_Permission))
				if (!p.hasPermission(all_Permission))
					return false;
		return true;
	}
	public static boolean CmdPermission_FastGameMode(Player p, String warningMSG)
	{
		if (!p.isOp())
			if (!p.hasPermission(fastGameMode_Permission))
				if (!p.hasPermission(all_Permission))
				{
					p.sendMessage(warningMSG);
					return false;
				}
		return true;
	}
	/**
	 * Reload and save are gated by the modify-help node instead of a node of their own.
	 */
	public static boolean CmdPermission_SDReload_SDSave(Player p)
	{
		if (!p.isOp())
			if (!p.hasPermission(modifyHelp_Permission))
				if (!p.hasPermission(all_Permission))
					return false;
		return true;
	}
	public static boolean CmdPermission_SDReload_SDSave(Player p, String warningMSG)
	{
		if (!p.isOp())
			if (!p.hasPermission(modifyHelp_Permission))
				if (!p.hasPermission(all_Permission))
				{
					p.sendMessage(warningMSG);
					return false;
				}
		return true;
	}
	/**
	 * Accepts the same three nodes as CmdPermission_DirectHelp, so anyone who can direct help can
	 * also list it.
	 */
	public static boolean CmdPermission_ListHelp(Player p)
	{
		if (!p.isOp())	
			if (!p.hasPermission(directHelp_Permission))
				if (!p.hasPermission(modifyHelp_Permission))
					if (!p.hasPermission(all_Permission))
						return false;
		return true;
	}
	public static boolean CmdPermission_ListHelp(Player p, String warningMSG)
	{
		if (!p.isOp())	
			if (!p.hasPermission(directHelp_Permission))
				if (!p.hasPermission(modifyHelp_Permission))
					if (!p.hasPermission(all_Permission))
					{
						// Tell the user they don't have permission
						p.sendMessage(warningMSG);
						return false;
					}
		return true;
	}
}
