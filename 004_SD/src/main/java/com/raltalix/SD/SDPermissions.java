/*
 * Defines the plugin's permission nodes and the checks that commands use to gate actions. Each
 * Player check passes for operators, for the SD.* wildcard, or for its own list of nodes. Each
 * comes in a silent form and a form that also sends the given warning on denial. The CommandSender
 * forms instead refuse anyone who is not a player, with a fixed message.
 */
package com.raltalix.SD;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class SDPermissions {

	// All permission
	public static Permission all_Permission = new Permission("SD.*");

	// SD Help permissions
	public static Permission modifyHelp_Permission = new Permission(
			"SD.Help.modify");
	/**
	 * This node alone allows direct and list help; holders of the modify node get both as well.
	 */
	public static Permission directHelp_Permission = new Permission(
			"SD.Help.direct");

	// SD MVP permissions
	public static Permission voteMVP_Permission = new Permission("SD.MVP.vote");
	/**
	 * Recommending implies voting, because CmdPermission_VoteMVP also accepts this node.
	 */
	public static Permission recommendMVP_Permission = new Permission(
			"SD.MVP.recommend");

	// SD Special\Properties permissions
	public static Permission nonPVP_Permission = new Permission("SD.PVP.non");

	// SD LandEdit permissions
	public static Permission allLandEdit_Permission = new Permission("SD.LandEdit.*");
	public static Permission pathLandEdit_Permission = new Permission("SD.LandEdit.path");

	// Command permissions
	// Direct\List help
	public static boolean CmdPermission_DirectHelp(Player p) {
		// This is the same test as CmdPermission_ListHelp, so keep the two in step if the nodes
		// change.
		if ((p.isOp()) || (p.hasPermission(directHelp_Permission))
				|| (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_DirectHelp(Player p, String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(directHelp_Permission))
				|| (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			// The warning is sent only on denial, and the caller chooses its text.
			p.sendMessage(warningMSG);
			return false;
		}
	}

	// Modify help
	public static boolean CmdPermission_ModifyHelp(Player p) {
		// Only operators, the modify node or the wildcard pass; the direct node alone does not.
		if ((p.isOp()) || (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_ModifyHelp(Player p, String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			p.sendMessage(warningMSG);
			return false;
		}
	}

	// Vote MVP
	public static boolean CmdPermission_VoteMVP(Player p) {
		if ((p.isOp()) || (p.hasPermission(voteMVP_Permission))
				|| (p.hasPermission(recommendMVP_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_VoteMVP(Player p, String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(voteMVP_Permission))
				|| (p.hasPermission(recommendMVP_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			p.sendMessage(warningMSG);
			return false;
		}
	}

	/**
	 * The result is inverted from the Player checks: true means the sender is not a Player and has
	 * already been sent the refusal, and players get false.
	 */
	public static boolean CmdPermission_VoteMVP(CommandSender sender) {
		if (sender instanceof Player) {
			return false;
		} else {
			sender.sendMessage("Only players can vote for recommended players.");
			return true;
		}
	}

	// Recommend MVP
	public static boolean CmdPermission_RecommendMVP(Player p) {
		if ((p.isOp()) || (p.hasPermission(recommendMVP_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_RecommendMVP(Player p, String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(recommendMVP_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			p.sendMessage(warningMSG);
			return false;
		}
	}

	/**
	 * Like the vote form, this returns true only for a non-player sender, after telling them; a
	 * player gets false with no message.
	 */
	public static boolean CmdPermission_RecommendMVP(CommandSender sender) {
		if (sender instanceof Player) {
			return false;
		} else {
			sender.sendMessage("Only players can recommended other players.");
			return true;
		}
	}

	// SD Reload\Save
	public static boolean CmdPermission_SDReload_SDSave(Player p) {
		// Reload and save reuse the modify-help node rather than having a node of their own.
		if ((p.isOp()) || (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_SDReload_SDSave(Player p,
			String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			p.sendMessage(warningMSG);
			return false;
		}
	}

	// List category
	public static boolean CmdPermission_ListHelp(Player p) {
		// This accepts the same nodes as CmdPermission_DirectHelp.
		if ((p.isOp()) || (p.hasPermission(directHelp_Permission))
				|| (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean CmdPermission_ListHelp(Player p, String warningMSG) {
		if ((p.isOp()) || (p.hasPermission(directHelp_Permission))
				|| (p.hasPermission(modifyHelp_Permission))
				|| (p.hasPermission(all_Permission))) {
			return true;
		} else {
			p.sendMessage(warningMSG);
			return false;
		}
	}
}
