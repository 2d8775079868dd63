// Stand-in for Bukkit's Player: not the real Bukkit API, only what SD calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit, where Player is an interface, it is a class here and never starts as op.
 */
public class Player extends CommandSender implements Entity {
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	public int fireTicks;

	public Player(Server server, String name) {
		super(server, name, false);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
}
