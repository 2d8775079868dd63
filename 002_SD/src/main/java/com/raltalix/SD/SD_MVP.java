/*
 * Runs the MVP round as a repeating server task. Each run picks the recommended player with the
 * most votes, gives them the prize, and broadcasts the result. Everything it reads, settings and
 * vote lists alike, comes from static fields in SDConfig. Call CheckWinnerSchedular after the
 * config is loaded, because the interval is read only once, when the task is scheduled.
 */
package com.raltalix.SD;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/*-----------------------------------------------
	This class holds the plugin instance.
	It checks to see who the MVP winner is.
-----------------------------------------------*/
public class SD_MVP 
{
	//Construnctor
	public SD_MVP(SD plugin)
	{
		this.PLUGIN = plugin;
	}

	public SD PLUGIN;
	
	public void CheckWinnerSchedular()
	{
	    // Delay and period are both the interval in seconds times 20 ticks, so 600 gives 12000
	    // ticks. The task is synchronous, so it runs on the main server thread.
	    PLUGIN.getServer().getScheduler().scheduleSyncRepeatingTask(
	    PLUGIN, new Runnable() 
	    {
	        public void run() 
	        {
	        	if(SDConfig.debugOutput) System.out.println(" [SD]Debug-CheckWinnerSchedular Started, ID: "
	    				+SDConfig.mvpPrizeID 
	    				+"  #: " 
	    				+SDConfig.mvpPrizeAmount);
	        	// Placeholder, so the closing debug message has a name to print when no one wins.
	        	SD_MVP_RecommendedPlayer winner = new SD_MVP_RecommendedPlayer(null,"Null");
	        		
	        		int winningBy =0;
	        		//finds the winner
	        		if(SDConfig.mvpRecommendedPlayers.size()!=0)
	        		{
	        			for(int i =0;i< SDConfig.mvpRecommendedPlayers.size();i++)
	        			{
	        				// Strict greater-than keeps the earliest entry on a tie and never
	        				// picks an entry with zero votes. For example, votes 2, 3, 3 pick the
	        				// second entry.
	        				if(SDConfig.mvpRecommendedPlayers.get(i).mvpVotes>winningBy)
	        				{
	        					winningBy = SDConfig.mvpRecommendedPlayers.get(i).mvpVotes;
	        					winner = SDConfig.mvpRecommendedPlayers.get(i);
	        				}
	        			}
	        			
	        			// If every entry has zero votes, no prize is given and nothing is
	        			// broadcast, but the lists are still cleared.
	        			if(winningBy>0)//a recommended player has votes
	        			{
	        			ItemStack allWeWin = new ItemStack(
		        				Material.matchMaterial(SDConfig.mvpPrizeID.trim()),
		        				SDConfig.mvpPrizeAmount);
	        			
		        		//GIVE THE WINNINGS		
	        			if(PLUGIN.getServer().getPlayer(winner.mvpRecommended)!=null)//player online
	        				PLUGIN.getServer().getPlayer(winner.mvpRecommended).getInventory().addItem(allWeWin);
	        			else //player is offline
	        			{
	        				winner.WinMVP_OFFLINE(allWeWin);
	        				SDConfig.mvpOfflinePlayers.add(winner);
	        			}
	        			
		        		//broadcast winning
			        		PLUGIN.getServer().broadcastMessage(ChatColor.DARK_GREEN+"[SD] "
			        				+ChatColor.GREEN+
			        				SDConfig.mvpBroadcastWinnerMessage.replace("{Winner}", winner.mvpRecommended));
	        			}
	        			
			        //clear storage
			        	SDConfig.mvpRecommendedPlayers.clear();
			        	// Resets the static voter list along with the recommendations, so the next
			        	// round starts empty.
			        	SD_MVP_RecommendedPlayer.Voters.clear();
	        		}
	        		else
	        		{
	        			// Reached only when there were no recommendations, and the lists stay
	        			// untouched.
	        			PLUGIN.getServer()
	        			.broadcastMessage(ChatColor.DARK_GREEN+"[SD] "+ChatColor.GREEN+SDConfig.mvpBroadcastToBadSoSadMessage);
	        		}
	        	
	        	if(SDConfig.debugOutput)System.out.println("[SD] "
	        			+"Debug-CheckWinnerSchedular Finished, "
    				+"Winner: "+winner.mvpRecommended
	        				+"  TimerInterval: "+SDConfig.mvpTimerInterval+" seconds.");
	        }
	    }
	    , SDConfig.mvpTimerInterval*20, SDConfig.mvpTimerInterval*20);
	}
}
