/*
 * Bukkit plugin entry point that wires the plugin's helpers together. Its fields are built when
 * the plugin object is constructed, and each helper gets a reference to this plugin. On enable, it
 * merges default config values, writes a header, saves, loads settings through SDConfig, registers
 * permissions, the player listener and one shared command executor, then starts the MVP winner
 * schedule. On disable, it saves settings back through SDConfig.
 */
package com.raltalix.SD;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SD extends JavaPlugin{
	
	/**
	 * Built at construction time but only registered with the server in onEnable, so it receives
	 * no events before then.
	 */
	public SDPlayerListener playerListener = new SDPlayerListener(this);
	
	public Logger log = Logger.getLogger("Minecraft"); // ConsoleLogger
	
	private SDCommandExecuter sdCommandExecuter;
	
	public SDConfig sdConfig = new SDConfig(this);
	
	public SD_MVP sdMVP = new SD_MVP(this);
	
	/**
	 * Holds the same object getConfig returns and stays null until onEnable assigns it.
	 */
	FileConfiguration config = null;
	
    public void onEnable() {
    	PluginDescriptionFile pdfFile = this.getDescription();
    	// Fills keys missing from the file on disk with the bundled defaults, so the saveConfig
    	// call below writes a complete file.
    	this.getConfig().options().copyDefaults(true);
    	this.config = this.getConfig();
    	config.options().header("# # # # # # # # # # # # # # # # # # # # # # # # # # #\n"
    			+ "This is the config for SD - Bukkit Dev page - http://plugins.example/sd-tools/\n"
    			+ "\n"
    			+ "-Messages-\n"
    			+ "You may add as many messages as you would\n"
    			+ "like, just be sure to keep them in the\n"
    			+ "same format as the others.\n"
    			+ "COLOR SUPPORT ADDED!!! See Bukkit Dev page for more info!\n"
    			
    			+ "-MVP-\n"
    			+ "PrizeID - Material ID for an ITEM\n"
    			+ "PrizeAmount - Amount to give winner of PrizeID\n"
    			+ "BroadcastWinnerMessage - Message broadcasted when a winner is selected. {Winner} will be replaced by the winner.\n"
    			+ "BroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected.\n"
    			+ "TimerInterval - The interval for the timer that picks the winner. Use a second format. Default is 600s = 30m.\n"
    			
    			+ "-DebugOutput-\n"
    			+ "Set this to true if you would like\n"
    			+ "extra data. Used in debugging certain features.\n"
    			+ "# # # # # # # # # # # # # # # # # # # # # # # # # # #");
    	this.saveConfig();
    	
    	// Runs after the save, so SDConfig reads a file that already contains every default key.
    	sdConfig.LoadConfig();
        
    	PluginManager pm = getServer().getPluginManager();
    	pm.addPermission(SDPermissions.directHelp_Permission);
    	pm.addPermission(SDPermissions.modifyHelp_Permission);
    	
    	pm.addPermission(SDPermissions.all_Permission);
    	
    	pm.registerEvents(playerListener, this);
    	// One executor instance serves all eight commands. Each name must be declared in the
    	// plugin description, or getCommand returns null and setExecutor fails.
    	this.sdCommandExecuter = new SDCommandExecuter(this);
    	this.getCommand("DirectHelp").setExecutor(sdCommandExecuter);
    	this.getCommand("ModifyHelp").setExecutor(sdCommandExecuter);
    	this.getCommand("ListHelp").setExecutor(sdCommandExecuter);
    	this.getCommand("SDReload").setExecutor(sdCommandExecuter);
    	this.getCommand("SDSave").setExecutor(sdCommandExecuter);
    	this.getCommand("RecommendMVP").setExecutor(sdCommandExecuter);
    	this.getCommand("VoteMVP").setExecutor(sdCommandExecuter);
    	this.getCommand("SDHelp").setExecutor(sdCommandExecuter);
    	log.info("[SD] "+pdfFile.getName()+" v"+pdfFile.getVersion()+" is Enabled");
    	// Started last, once settings are loaded and commands are registered.
    	sdMVP.CheckWinnerSchedular();
    }
    public void onDisable() {
    	PluginDescriptionFile pdfFile = this.getDescription();
    	sdConfig.SaveConfig();
    	log.info("Config Saved Successfully!");
    	log.info("[SD] "+pdfFile.getName()+" v"+pdfFile.getVersion()+" is Disabled");
    }

	
}
