/*
 * Keeps the plugin instance and the logger named "Minecraft"; it declares no event handler
 * methods.
 */
package com.raltalix.SD;

import java.util.logging.Logger;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public SD plugin;
    public PlayerListener(SD plugin) {
        this.plugin=plugin;
    }
	public Logger log = Logger.getLogger("Minecraft");
}
