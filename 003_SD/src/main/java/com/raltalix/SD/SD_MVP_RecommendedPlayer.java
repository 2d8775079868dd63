package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/*-----------------------------------------------
	This class holds a "Recommend".
	It hold the user that recommended and user was recommended.
	It also holds other player recommendation data.
-----------------------------------------------*/
public class SD_MVP_RecommendedPlayer 
{
	public SD_MVP_RecommendedPlayer(String recommendee, String recommended)
	{
		mvpRecommendee = recommendee;
		mvpRecommended = recommended;
	}
	
	public String mvpRecommendee ="";
	public String mvpRecommended = "";
	public int mvpVotes = 0;
	/**
	 * Static, so one voter list is shared by all recommendations; SD_MVP clears it each round.
	 */
	public static List<String> Voters = new ArrayList<String>();
		
	/**
	 * Marks this entry as an offline winner and keeps the prize stack for later delivery.
	 */
	public void WinMVP_OFFLINE(ItemStack winnings)
	{
		isOffline = true;
		winner = true;
		materialWinnings = winnings;
	}
	public boolean isOffline = false;
	public boolean winner = false;
	public ItemStack materialWinnings = null;
}
