/*
 * Permission nodes registered in onEnable. SD.* satisfies every command check, while SD.directHelp
 * covers only DirectHelp and ListHelp.
 */
package com.raltalix.SD;

import org.bukkit.permissions.Permission;

public class SDPermissions {
   public static Permission allPermission = new Permission("SD.*");
   public static Permission modifyHelpPermission = new Permission("SD.modifyHelp");
   public static Permission directHelpPermission = new Permission("SD.directHelp");
}
