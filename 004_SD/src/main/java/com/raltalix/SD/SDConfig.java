/*
 * Holds the plugin's settings and its MVP vote state as static fields shared by the listener, the
 * MVP timer and the checks that use them. Settings move between these fields and the plugin
 * config. LoadConfig rereads the file and fills the settings, while SaveConfig writes back only
 * the help messages under a header. AddColor turns color placeholders in configured messages into
 * chat color codes.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;

public class SDConfig {
	public SD plugin;
	public SDConfig(SD instance){plugin = instance;}

	public static boolean debugOutput = false;
	
	public static List<String> helpMessages = new ArrayList<String>();
	
	/**
	 * Seconds between MVP counts; the timer multiplies this by 20 to get ticks.
	 */
	public static int mvpTimerInterval = 0;
	public static String mvpBroadcastWinnerMessage = "";
	public static String mvpBroadcastToBadSoSadMessage = "";
	public static String mvpPrizeID = "";
	/**
	 * The value 5 holds only until LoadConfig replaces it with the configured amount.
	 */
	public static int mvpPrizeAmount = 5;
	
	/**
	 * This live voting state is not written by SaveConfig and is cleared by the MVP timer after
	 * each winner.
	 */
	public static List<SD_MVP_RecommendedPlayer> mvpRecommendedPlayers = new ArrayList<SD_MVP_RecommendedPlayer>();
	/**
	 * Holds offline winners until the login listener delivers their prize and removes them.
	 */
	public static List<SD_MVP_RecommendedPlayer> mvpOfflinePlayers = new ArrayList<SD_MVP_RecommendedPlayer>();
	
	/**
	 * SaveConfig writes this as the config file header.
	 */
	public final String configHeader ="# # # # # # # # # # # # # # # # # # # # # # # # # # #\n" +
			  				   "This is the config for SD - Bukkit Dev page - http://plugins.example/server-mods/sd-tools/\n\n" +
			  				   "-Messages-\n" +
			  				   "You may add as many messages as you would\n" +
			  				   "like, just be sure to keep them in the\n" +
			  				   "same format as the others.\n" +
			  				   "COLOR SUPPORT ADDED!!! See Bukkit Dev page for more info!\n" +
			  				   "-MVP-\n" +
			  				   "PrizeID - Material ID for an ITEM\n" +
			  				   "PrizeAmount - Amount to give winner of PrizeID\n" +
			  				   "BroadcastWinnerMessage - Message broadcasted when a winner is selected. {Winner} will be replaced by the winner.\n" +
			  				   "BroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected.\n" +
			  				   "TimerInterval - The interval for the timer that picks the winner. Use a second format. Default is 600s = 30m.\n" +
			  				   "-DebugOutput-\n" +
			  				   "Set this to true if you would like\n" +
			  				   "extra data. Used in debugging certain features.\n" +
			  				   "# # # # # # # # # # # # # # # # # # # # # # # # # # #";
	
	
	/**
	 * Named tokens are swapped first, then '&' followed by a code character becomes '§'. For
	 * example, '&aHi {red}!' becomes '§aHi §c!'.
	 */
	public static String AddColor(String s){
        String tmp = s;
        tmp = tmp.replace("<r>", "");
        tmp = tmp.replace("{black}", "§0");
        tmp = tmp.replace("{darkblue}", "§1");
        tmp = tmp.replace("{darkgreen}", "§2");
        tmp = tmp.replace("{darkaqua}", "§3");
        tmp = tmp.replace("{darkred}", "§4");
        tmp = tmp.replace("{purple}", "§5");
        tmp = tmp.replace("{gold}", "§6");
        tmp = tmp.replace("{grey}", "§7");
        tmp = tmp.replace("{darkgrey}", "§8");
        tmp = tmp.replace("{indigo}", "§9");
        tmp = tmp.replace("{green}", "§a");
        tmp = tmp.replace("{aqua}", "§b");
        tmp = tmp.replace("{red}", "§c");
        tmp = tmp.replace("{pink}", "§d");
        tmp = tmp.replace("{yellow}", "§e");
        tmp = tmp.replace("{white}", "§f");
        
        tmp = tmp.replaceAll("(§([a-fk-orA-FK-OR0-9]))", "\u00A7$2");
        // Code characters are 0-9, a-f, k-o and r, in either case; an '&' before any other
        // character stays as it is.
        tmp = tmp.replaceAll("(&([a-fk-orA-FK-OR0-9]))", "\u00A7$2");
        // This runs after the code step, so '&&' collapses only when the next character is not a
        // code character: 'A&&Z' becomes 'A&Z'.
        tmp = tmp.replace("&&", "&");
        return tmp;
    }

	public void LoadConfig(){
		// reloadConfig rereads the file from disk so hand edits take effect, and plugin.config is
		// pointed at the new object.
		plugin.reloadConfig();
		plugin.config = plugin.getConfig();
		
		debugOutput = plugin.config.getBoolean("SD.DebugOutput");
		plugin.log.info("[SD] Debug Output: " + debugOutput);
		
		mvpPrizeID = plugin.config.getString("SD.MVP.PrizeID");
		mvpPrizeAmount = plugin.config.getInt("SD.MVP.PrizeAmount");
		mvpBroadcastWinnerMessage = plugin.config.getString("SD.MVP.BroadcastWinnerMessage");
		mvpBroadcastToBadSoSadMessage = plugin.config.getString("SD.MVP.BroadcastToBadSoSadMessage");
		mvpTimerInterval = plugin.config.getInt("SD.MVP.TimerInterval");

		// helpMessages becomes the list returned by getStringList, and later changes to that list
		// are what SaveConfig writes.
		helpMessages = plugin.config.getStringList("SD.Messages");
	}
	
	
	public void SaveConfig(){
		// There is no reload here, so other values already in memory are saved as they stand; only
		// SD.Messages is taken from the static field.
		plugin.config = plugin.getConfig();
		
		plugin.config.options().header(configHeader);
		
		plugin.config.set("SD.Messages", helpMessages);
		
		plugin.saveConfig();
		
	}
}
