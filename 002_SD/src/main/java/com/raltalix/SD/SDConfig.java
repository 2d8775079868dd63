/*
 * Copies settings between the plugin's Bukkit config file and static fields that the rest of the
 * plugin reads. LoadConfig rereads the file and fills the debug flag, the MVP prize and timer
 * settings, and the help message list. SaveConfig writes back only the header and the help
 * messages. The two MVP lists are kept in memory only and never touch the file.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;

public class SDConfig
{
	
	/**
	 * Gives access to the plugin's config object, its logger, and its reload and save calls.
	 */
	public SD plugin;
	
	public SDConfig(SD plugin)
	{
		this.plugin = plugin;
	}
	
	//shared settings and MVP state
	public static boolean debugOutput = false;
	/**
	 * LoadConfig replaces this list with a new one, so a reference to it held elsewhere can go
	 * stale after a reload.
	 */
	public static List<String> helpMessages = new ArrayList<String>();
	
	public static int mvpTimerInterval = 0;
	public static String mvpBroadcastWinnerMessage = "";
	public static String mvpBroadcastToBadSoSadMessage = "";
	public static String mvpPrizeID = "";
	public static int mvpPrizeAmount = 5;
	/**
	 * Recommendations for the current MVP round. SD_MVP reads this list and then empties it when
	 * its timer fires.
	 */
	public static List<SD_MVP_RecommendedPlayer> mvpRecommendedPlayers = new ArrayList<SD_MVP_RecommendedPlayer>();
	/**
	 * SD_MVP adds the chosen winner here when that player is not online, with the prize stored on
	 * the entry.
	 */
	public static List<SD_MVP_RecommendedPlayer> mvpOfflinePlayers = new ArrayList<SD_MVP_RecommendedPlayer>();
	
	/**
	 * SaveConfig sets this as the file header, so it documents the keys for anyone editing the
	 * file.
	 */
	public final String configHeader = "# # # # # # # # # # # # # # # # # # # # # # # # # # #"
		+"\nThis is the config for SD"
		+"\n"
		+"\n-Messages-"
		+"\nYou may add as many messages as you would"
		+"\nlike, just be sure to keep them in the"
		+"\nsame format as the others."
		+"\n-MVP-"
		+"\nPrizeID - Material ID for an ITEM"
		+"\nPrizeAmount - Amount to give winner of PrizeID" 
		+"\nBroadcastWinnerMessage - Message broadcasted when a winner is selected. " 
		+"{Winner} will be replaced by the winner."
		+"\nBroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected."
		+"\nTimerInterval - The intervak for the timer that picks the winner. Use a second format."
		+" Default is 600s = 30m."
		+"\n-DebugOutput-"
		+"\nSet this to true if you would like"
		+"\nextra data. Used in debugging certain features."
		+"\n# # # # # # # # # # # # # # # # # # # # # # # # # # #";
	
	public void LoadConfig()
	{
		// Rereads the file from disk so that edits made while the server runs are picked up before
		// the values are copied.
		plugin.reloadConfig();
       	plugin.config = plugin.getConfig();
       	
       	SDConfig.debugOutput = 		plugin.config.getBoolean("SD.DebugOutput"); 
       	
       	plugin.log.info("[SD] Debug Output: "+SDConfig.debugOutput);
       	
       	SDConfig.mvpPrizeID = 					plugin.config.getString("SD.MVP.PrizeID");
       	SDConfig.mvpPrizeAmount = 				plugin.config.getInt("SD.MVP.PrizeAmount");
       	SDConfig.mvpBroadcastWinnerMessage = 	plugin.config.getString("SD.MVP.BroadcastWinnerMessage");
       	SDConfig.mvpBroadcastToBadSoSadMessage= plugin.config.getString("SD.MVP.BroadcastToBadSoSadMessage");
       	SDConfig.mvpTimerInterval= 				plugin.config.getInt("SD.MVP.TimerInterval");
       	
     	// Of the values read here, only this list is written back by SaveConfig.
     	SDConfig.helpMessages = 				plugin.config.getStringList("SD.Messages");

	}

	/**
	 * Starts from the config already in memory, so other loaded keys are saved unchanged alongside
	 * SD.Messages.
	 */
	public void SaveConfig()
	{
		    plugin.config = plugin.getConfig();
	        plugin.config.options().header(configHeader);
	        plugin.config.set("SD.Messages", helpMessages);
	        plugin.saveConfig();
	}
}
