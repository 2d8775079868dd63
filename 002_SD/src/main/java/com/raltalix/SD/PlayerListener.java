/*
 * On each player login, a delayed task pays out any MVP prizes that player won while offline and
 * removes those entries from SDConfig.mvpOfflinePlayers. The prize items go into the player's
 * inventory, and the player is told about them. While that task is pending, the player's name is
 * held in onJoinEventPlayers. With SDConfig.debugOutput on, the joining name and every pending
 * offline winner are printed to standard output.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	public SD plugin;

	public PlayerListener(SD instance) {
		this.plugin = instance;
	}
	public Logger log = Logger.getLogger("Minecraft");
	/**
	 * Names of players whose delayed payout check is scheduled but has not run yet; the name is
	 * added at login and removed when the task ends.
	 */
	private List<String> onJoinEventPlayers = new ArrayList<String>();
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event){
		// Checks if player has won while being offline
		if (SDConfig.debugOutput) {
			System.out.println("[SD] Debug-onPlayerLogin  Joining Player: " + event.getPlayer().getName());
			
			for (int i = 0; i < SDConfig.mvpOfflinePlayers.size(); i++) {
				System.out.println("[SD] Debug-onPlayerLogin  RecommendOfflinePlayer: "
			+ SDConfig.mvpOfflinePlayers.get(i).mvpRecommended + 
			"  Index: " + i);
 			}
 		}										
		// Captured as a final local so the anonymous Runnable below can read it after this handler
		// has returned.
		final String joiningName = event.getPlayer().getName();
		onJoinEventPlayers.add(joiningName);		
		// PlayerLoginEvent fires before the player has joined the world, so the payout runs 10
		// ticks later on the main thread and first checks getPlayer(joiningName) again.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {public void run() {											
			for (int i = 0; i < SDConfig.mvpOfflinePlayers.size(); i++) {
				// Matching ignores case and trims the stored name, so several pending prizes for
				// one player are all paid in this single pass.
				if (joiningName.equalsIgnoreCase(SDConfig.mvpOfflinePlayers.get(i).mvpRecommended.trim()) && plugin.getServer().getPlayer(joiningName) != null) {
 					plugin.getServer().getPlayer(joiningName).getInventory().addItem(SDConfig.mvpOfflinePlayers.get(i).materialWinnings);
					plugin.getServer().getPlayer(joiningName).sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "While you were offline, you won MVP!! Your reward has been added to your inventory.");
					// Removing shifts every later entry down one place, and i-- makes the loop
					// check the same index again; e.g. matches at 2 and 3: after removing 2, the
					// old 3 sits at 2 and is checked next.
					SDConfig.mvpOfflinePlayers.remove(i);
					i--;
 				}
 			}
			onJoinEventPlayers.remove(joiningName);
 		}}, 10L);		
	}
}
