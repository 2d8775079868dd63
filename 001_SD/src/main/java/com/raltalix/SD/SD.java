/*
 * Main plugin class. onEnable writes default config values and a header to disk, then reloads the
 * message list through SDConfig. It then registers three permission nodes and binds all five
 * commands to one shared SDCommandExecuter. onDisable writes the in-memory message list back
 * through SDConfig before logging shutdown.
 */
package com.raltalix.SD;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SD extends JavaPlugin {
    public PlayerListener playerListener = new PlayerListener(this);
    public Logger log = Logger.getLogger("Minecraft");
    private SDCommandExecuter sdCommandExecuter;
    /**
     * Created together with the plugin, but it reads no config until onEnable calls LoadConfig.
     */
    public SDConfig sdConfig = new SDConfig(this);
    /**
     * Null until onEnable runs, and SDConfig reads and writes through this field, so SDConfig's
     * methods depend on onEnable having run first.
     */
    FileConfiguration config = null;

    
    public void onEnable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        log.info(pdfFile.getName() + " v"
                + pdfFile.getVersion() + " is Enabled");

        // copyDefaults fills any keys missing from the file with the plugin's default values, so
        // the save below writes them to disk.
        this.getConfig().options().copyDefaults(true);
        config = this.getConfig();
        config.options().header("# # # # # # # # # # # # # # # # # # # # # # # # # # #"
                + "\nThis is the config for SD."
                + "\n\n-Messages-"
                + "\nYou may add as many messages as you would"
                + "\nlike, just be sure to keep them in the"
                + "\nsame format as the others."
                + "\n-OtherOptions-"
                + "\n\n# # # # # # # # # # # # # # # # # # # # # # # # # # #");
        this.saveConfig();
        
        // Runs after saveConfig, so the reload inside LoadConfig reads the file that was just
        // written, defaults included.
        sdConfig.LoadConfig();       
        
        PluginManager pm = this.getServer().getPluginManager();
        pm.addPermission(SDPermissions.directHelpPermission);
        pm.addPermission(SDPermissions.modifyHelpPermission);
        pm.addPermission(SDPermissions.allPermission);
                
        // Each name must be a command the plugin declares, since getCommand returns null for an
        // undeclared one.
        sdCommandExecuter = new SDCommandExecuter(this);
        getCommand("DirectHelp").setExecutor(sdCommandExecuter);
        getCommand("ModifyHelp").setExecutor(sdCommandExecuter);
        getCommand("ListHelp").setExecutor(sdCommandExecuter);
        getCommand("SDReload").setExecutor(sdCommandExecuter);
        getCommand("SDSave").setExecutor(sdCommandExecuter);
        
    }
    
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
       
        // Saving on shutdown keeps edits made with ModifyHelp even when SDSave was never run.
        sdConfig.SaveConfig();
        log.info("Config Saved Successfully!");
        
        log.info(pdfFile.getName() + " v"
                + pdfFile.getVersion() + " is Disabled");
    }
    
    
}
