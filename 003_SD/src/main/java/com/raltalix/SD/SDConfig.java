/*
 * Keeps the plugin's settings in static fields that other classes read directly, and moves them
 * between those fields and the plugin's YAML config. LoadConfig rereads the file and overwrites
 * every setting, including the flags in SDFastGameMode. SaveConfig writes back only the help
 * message list together with the header. AddColor is a standalone helper that turns colour tags
 * and ampersand codes into section-sign formatting codes.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;

public class SDConfig {
	
	/*
	 * -------------------------------------------------
	 * --------------------- Config --------------------
	 * -------------------------------------------------
	 */
	public static boolean debugOutput = false;
	/**
	 * LoadConfig replaces this list with the one read from SD.Messages; getStringList gives an
	 * empty list, not null, when the key is missing.
	 */
	public static List<String> helpMessages = new ArrayList<String>();
	/**
	 * In seconds, according to the header text; getInt leaves it at 0 when the key is absent.
	 */
	public static int mvpTimerInterval = 0;
	public static String mvpBroadcastWinnerMessage = "";
	public static String mvpBroadcastToBadSoSadMessage = "";
	/**
	 * getString returns null for a missing key, so this field and the two message fields can be
	 * null after LoadConfig.
	 */
	public static String mvpPrizeID = "";
	/**
	 * The 5 holds only until LoadConfig runs, which sets 0 if the key is absent.
	 */
	public static int mvpPrizeAmount = 5;
	/**
	 * Neither LoadConfig nor SaveConfig reads or writes these two lists, so their contents exist
	 * only in memory here.
	 */
	public static List<SD_MVP_RecommendedPlayer> mvpRecommendedPlayers = new
			ArrayList<SD_MVP_RecommendedPlayer>();
	public static List<SD_MVP_RecommendedPlayer> mvpOfflinePlayers = new ArrayList<SD_MVP_RecommendedPlayer>();
	
	// Config header
	public final String configHeader = "# # # # # # # # # # # # # # # # # # # # # # # # # # #\n" +
			"This is the config for SD - Bukkit Dev page - "
			+ "http://plugins.example/sd-tools/\n\n" +
			"-Messages-\n" +
			"You may add as many messages as you would\n" +
			"like, just be sure to keep them in the\n" +
			"same format as the others.\n"
					+ "COLOR SUPPORT ADDED!!! See Bukkit Dev page for more info!\n" +
			"-MVP-\n" +
			"PrizeID - Material ID for an ITEM\n" +
			"PrizeAmount - Amount to give winner of PrizeID\n" +
			"BroadcastWinnerMessage - Message broadcasted when a winner is selected."
			+ " {Winner} will be replaced by the winner.\n" +
			"BroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected.\n" +
			"TimerInterval - The interval for the timer that picks the winner."
			+ " Use a second format. Default is 600s = 30m.\n" +
			"-FastGameMode-\n" +
			"Enabled - True supports changing gamemode using /g.\n" +
			"Personal - Restricts command to only command user.\n" +
			"SkipAdventure - Skips adventure gamemode while using /g.\n" +
			"-DebugOutput-\n" +
			"Set this to true if you would like\n" +
			"extra data. Used in debugging certain features.\n" +
			"# # # # # # # # # # # # # # # # # # # # # # # # # # #";

	/*
	 * -------------------------------------------
	 * ------------- VARIABLES -------------------
	 * -------------------------------------------
	 */

	// Major classes
	public SD plugin;

	// Constructor save major class
	public SDConfig(SD plugin)
	{
		this.plugin = plugin;
	}

	/*
	 * -------------------------------------------
	 * ------------- COLOR -----------------------
	 * -------------------------------------------
	 * 
	 * Replaces named color tags like {red} with the matching
	 * Minecraft color codes, turns '&' color codes into the
	 * '\u00A7' format and finally turns "&&" into a plain '&'.
	 * 
	 * -------------------------------------------
	 */
	public static String AddColor(String string) {
        // Example: "{red}Hi &lbold &&" becomes section-sign c "Hi ", section-sign l "bold ", and a
        // single "&", after this chain and the steps below. Tags are matched exactly and in lower
        // case only, and "<r>" is simply removed.
        string = string.replace("<r>", "").
                replace("{black}", "\u00A70").
                replace("{darkblue}", "\u00A71").
                replace("{darkgreen}", "\u00A72").
                replace("{darkaqua}", "\u00A73").
                replace("{darkred}", "\u00A74").
                replace("{purple}", "\u00A75").
                replace("{gold}", "\u00A76").
                replace("{grey}", "\u00A77").
                replace("{darkgrey}", "\u00A78").
                replace("{indigo}", "\u00A79").
                replace("{green}", "\u00A7a").
                replace("{aqua}", "\u00A7b").
                replace("{red}", "\u00A7c").
                replace("{pink}", "\u00A7d").
                replace("{yellow}", "\u00A7e").
                replace("{white}", "\u00A7f");
        // Rewrites an existing section-sign code to the same code, so text that already carries
        // codes passes through unchanged.
        string = string.replaceAll("(\u00A7([a-fk-orA-FK-OR0-9]))", "\u00A7$2");
        // Accepts 0-9, a-f, k-o and r in either case; an ampersand followed by any other character
        // is left as it is.
        string = string.replaceAll("(&([a-fk-orA-FK-OR0-9]))", "\u00A7$2");
        // Runs last, so an "&&" pair not followed by a code character ends up as one literal
        // ampersand.
        return string.replace("&&", "&");
    }
	
	/*
	 * -------------------------------------------
	 * ------------- On Config Load --------------
	 * -------------------------------------------
	 */
	public void LoadConfig()
	{
		// reloadConfig discards the in-memory config and rereads the file, so help message edits
		// not yet saved with SaveConfig are lost.
		plugin.reloadConfig();
		// reloadConfig creates a new config object, so the plugin's cached reference has to be
		// refreshed before any reads.
		plugin.config = plugin.getConfig();

		// Get debug settings
		debugOutput = plugin.config.getBoolean("SD.DebugOutput");
		plugin.log.info("[SD] Debug Output: " + debugOutput);

		// Get messages from config
		mvpPrizeID = plugin.config.getString("SD.MVP.PrizeID");
		mvpPrizeAmount = plugin.config.getInt("SD.MVP.PrizeAmount");
		mvpBroadcastWinnerMessage = plugin.config.getString
				("SD.MVP.BroadcastWinnerMessage");
		mvpBroadcastToBadSoSadMessage = plugin.config.getString
				("SD.MVP.BroadcastToBadSoSadMessage");
		mvpTimerInterval = plugin.config.getInt("SD.MVP.TimerInterval");
		
		// Writes straight into SDFastGameMode's static flags, so a reload changes /g behaviour at
		// once.
		SDFastGameMode.enabled = plugin.config.getBoolean
				("SD.FastGameMode.Enable");
		SDFastGameMode.personal = plugin.config.getBoolean
				("SD.FastGameMode.Personal");
		SDFastGameMode.skipAdventure = plugin.config.getBoolean
				("SD.FastGameMode.SkipAdventure");
		
		helpMessages = plugin.config.getStringList("SD.Messages");
	}
	
	/*
	 * -------------------------------------------
	 * ------------- On Config Save --------------
	 * -------------------------------------------
	 */
	public void SaveConfig()
	{
		// Fetches the live config so that the header and list below are applied to the same object
		// that saveConfig writes.
		plugin.config = plugin.getConfig();
		plugin.config.options().header(configHeader);

		// Set array list in config file
		plugin.config.set("SD.Messages", helpMessages);

		// Save the config file
		plugin.saveConfig();
	}
}
