/*
 * Holds the help messages as one static list and copies them to and from the "SD.Messages" key in
 * the plugin's config file. LoadConfig replaces the list with the file's contents, and SaveConfig
 * writes the list and a header into the config and saves it.
 */
package com.raltalix.SD;

import java.util.ArrayList;
import java.util.List;

public class SDConfig {
    /**
     * Shared state that the command handlers read and change directly.
     */
    public static List<String> Messages = new ArrayList<String>();
    public SD plugin;

    public SDConfig(SD plugin) {
        this.plugin = plugin;
    }
    
    public void LoadConfig() {
        plugin.reloadConfig();
        plugin.config = plugin.getConfig();
        Messages = plugin.config.getStringList("SD.Messages");
    }
    
    public void SaveConfig() {
        plugin.config.options().header("# # # # # # # # # # # # # # # # # # # # # # # # # # #"
                + "\nThis is the config for SD"
                + "\n\n-Messages-"
                + "\nYou may add as many messages as you would"
                + "\nlike, just be sure to keep them in the"
                + "\nsame format as the others."
                + "\n-OtherOptions-");
        
        plugin.config.set("SD.Messages", Messages);

        plugin.saveConfig();
    }
}
