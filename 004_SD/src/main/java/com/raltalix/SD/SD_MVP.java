/*
 * Runs a repeating vote count that chooses the recommended player with the most votes, gives them
 * the configured item prize, broadcasts the result and clears voting. If the winner is offline,
 * their entry goes into SDConfig.mvpOfflinePlayers for the login listener to deliver.
 */
package com.raltalix.SD;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SD_MVP {
	public SD PLUGIN;
	public SD_MVP(SD PLUGIN){this.PLUGIN = PLUGIN;}

	//Runs the vote counter every once in a while
	public void CheckWinnerSchedular(){
		// Call this after the config loads: the interval is read only here and turned into ticks
		// at 20 per second (300 s gives 6000 ticks), and reloading the config doesn't change a
		// task already running.
		PLUGIN.getServer().getScheduler().scheduleSyncRepeatingTask(PLUGIN, new Runnable(){
			public void run(){
				if (SDConfig.debugOutput){
					System.out.println(" [SD]" + "Debug-CheckWinnerSchedular Started, ID: " + SDConfig.mvpPrizeID + "  #: " + SDConfig.mvpPrizeAmount);
				}

				//Used to recommended the winning player
				int votes = 0;
				SD_MVP_RecommendedPlayer winner = new SD_MVP_RecommendedPlayer("","Null");

				if(SDConfig.mvpRecommendedPlayers.size() != 0){
					//Find recommended player
					for(int i = 0; i < SDConfig.mvpRecommendedPlayers.size(); i++){
						// Because the comparison is strictly greater and starts at zero, the first
						// entry wins a tie and entries with zero votes are never chosen.
						if(SDConfig.mvpRecommendedPlayers.get(i).mvpVotes > votes){
							votes = SDConfig.mvpRecommendedPlayers.get(i).mvpVotes;
							winner = SDConfig.mvpRecommendedPlayers.get(i);
						}
					}

					// When mvpRecommendee is empty, no prize is given, nothing is broadcast and
					// nothing is cleared, so votes carry into the next round.
					if(!winner.mvpRecommendee.equals("")){
						//Give winner their prize
						ItemStack winnings = new ItemStack(Material.matchMaterial(SDConfig.mvpPrizeID.trim()), SDConfig.mvpPrizeAmount);
						if(PLUGIN.getServer().getPlayer(winner.mvpRecommended) != null){
							PLUGIN.getServer().getPlayer(winner.mvpRecommended).getInventory().addItem(winnings);	
						}
						else{
							// The prize stack goes onto the entry before it is queued; the login
							// listener hands out that entry's materialWinnings.
							winner.WinMVP_OFFLINE(winnings);

							SDConfig.mvpOfflinePlayers.add(winner);
						}

						//Global announcement
						PLUGIN.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + SDConfig.AddColor(SDConfig.mvpBroadcastWinnerMessage.replace("{Winner}", winner.mvpRecommended)));

						//reset
						SDConfig.mvpRecommendedPlayers.clear();
						// Clearing the static voter list along with the recommendations lets every
						// voter vote again next round.
						SD_MVP_RecommendedPlayer.Voters.clear();
					}		
				}
				else{
					//No recommendations
					PLUGIN.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + SDConfig.AddColor(SDConfig.mvpBroadcastToBadSoSadMessage));
				}

				if (SDConfig.debugOutput){
					System.out.println("[SD] " + "Debug-CheckWinnerSchedular Finished, Winner: " + winner.mvpRecommended + "  TimerInterval: " + SDConfig.mvpTimerInterval + " seconds.");
				}
			}
		},(SDConfig.mvpTimerInterval * 20),(SDConfig.mvpTimerInterval * 20));	 
	}
}
