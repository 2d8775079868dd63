/*
 * Declares the plugin's permission nodes as shared static objects: a wildcard node, two help
 * nodes, and two MVP nodes for voting and recommending.
 */
package com.raltalix.SD;

import org.bukkit.permissions.Permission;

public class SDPermissions 
{
	public static Permission all_Permission = 			new Permission("SD.*");
	
	public static Permission modifyHelp_Permission = 	new Permission("SD.Help.modify");
	public static Permission directHelp_Permission = 	new Permission("SD.Help.direct");
	
	public static Permission voteMVP_Permission = 		new Permission("SD.MVP.vote");
	public static Permission recommendMVP_Permission = 	new Permission("SD.MVP.recommend");
	
}
