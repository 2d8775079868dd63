/*
 * Gives MVP prizes won while offline to a player who logs in, and cancels player-versus-player
 * damage involving the no-PVP permission. On login it records the name and schedules a short
 * delayed task that scans the shared static list SDConfig.mvpOfflinePlayers, which the MVP timer
 * fills. An entry leaves that list only when it is paid out here.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;

public class SDPlayerListener implements Listener{

	public SD plugin;
	public SDPlayerListener(SD instance) {plugin = instance;}
	public Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Holds each joining name from login until its delayed task ends; each task removes one copy,
	 * so repeated logins of the same name stay balanced.
	 */
	private List<String> onJoinEventPlayers = new ArrayList<String>();
	
	// Checks for recommended player and inserts reward to inventory
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event){
		if(SDConfig.debugOutput){
			System.out.println("[SD] Debug-onPlayerLogin  Joining Player: " + event.getPlayer().getName());
			for(int i = 0; i < SDConfig.mvpOfflinePlayers.size(); i++){
				System.out.println("[SD] Debug-onPlayerLogin  RecommendOfflinePlayer: " + SDConfig.mvpOfflinePlayers.get(i).mvpRecommended + "  Index: " + i);
			}
		}
		
		final String joiningName = event.getPlayer().getName();
		this.onJoinEventPlayers.add(joiningName);
		
		// The task checks getPlayer again before touching the inventory, so a player who left
		// during the delay gets nothing and their entry stays queued.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,new Runnable(){
			public void run(){
				for(int i = 0; i < SDConfig.mvpOfflinePlayers.size(); i++){
					// The stored name is trimmed and compared ignoring case, so a stored " Steve "
					// matches a login as "steve".
					if(joiningName.equalsIgnoreCase(SDConfig.mvpOfflinePlayers.get(i).mvpRecommended.trim()) && plugin.getServer().getPlayer(joiningName) != null){
						plugin.getServer().getPlayer(joiningName).getInventory().addItem(SDConfig.mvpOfflinePlayers.get(i).materialWinnings);
						plugin.getServer().getPlayer(joiningName).sendMessage(ChatColor.DARK_GREEN + "[SD] " + ChatColor.GREEN + "While you were offline, you won MVP!! Your reward has been added to your inventory.");
						SDConfig.mvpOfflinePlayers.remove(i);
						// Stepping back after a removal rechecks the entry that shifted into index
						// i, so a player with two queued prizes gets both.
						i--;
					}
				}
				onJoinEventPlayers.remove(joiningName);
			}
		},10L); //Give server 1/2 a sec
	}
	
	// Prevent non pvp players from damaging targets
	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDamage(EntityDamageByEntityEvent event){
		Entity attacker = event.getDamager();
		Entity defender = event.getEntity();
		if(defender instanceof Player && attacker instanceof Player){
			Player p = (Player) defender;
			Player a = (Player) attacker;
			
			// The hit is cancelled if either side has the no-PVP node or the attacker is in
			// creative mode; LOW priority runs this before NORMAL handlers. Only a damager that is
			// itself a Player is covered.
			if(p.hasPermission(SDPermissions.nonPVP_Permission) || a.hasPermission(SDPermissions.nonPVP_Permission) || a.getGameMode().equals(GameMode.CREATIVE)){
				event.setCancelled(true);
			}
		}
	}
	@EventHandler(priority = EventPriority.LOW)
	public void onEntityDamage(EntityDamageEvent event){
		// This covers attack damage from any entity, not only players, to a protected player;
		// clearing fire ticks also puts out any burning on them.
		if(event.getEntity() instanceof Player && event.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)){
			Player p = (Player)event.getEntity();
			if(p.hasPermission(SDPermissions.nonPVP_Permission)){
				p.setFireTicks(0);
				event.setCancelled(true);
			}
		}
	}
}
