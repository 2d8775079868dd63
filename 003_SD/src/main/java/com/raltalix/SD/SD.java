/*
 * Plugin entry point that builds the shared helper objects, prepares and loads the YAML config,
 * registers permissions, the player listener and command executors, and then starts the MVP winner
 * scheduler. The helpers receive this instance and reach back through its public fields, and
 * SDConfig reassigns the package-visible config field, so the plugin object is where this shared
 * state lives. onEnable loads the config before wiring commands so the static settings read by
 * SDFastGameMode are set before any command can run. On disable, the help messages are written
 * back through SDConfig.
 */
package com.raltalix.SD;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SD extends JavaPlugin {
	
	/*
	 * -------------------------------------------
	 * ------------- VARIABLES -------------------
	 * -------------------------------------------
	 */

	// Major classes
	public SDPlayerListener playerListener = new SDPlayerListener(this);
	/**
	 * The logger named Minecraft is used instead of getLogger(), so each message adds its own [SD]
	 * prefix by hand.
	 */
	public Logger log = Logger.getLogger("Minecraft");
	/**
	 * These two executors are created in onEnable rather than at field initialisation, and they
	 * stay null until then.
	 */
	private SDCommandExecuter sdCommandExecuter;
	private SDFastGameMode sdFastGameMode;
	/**
	 * Built during field initialisation, before onEnable runs; the SDConfig constructor only
	 * stores this reference, so the config is not touched yet.
	 */
	public SDConfig sdConfig = new SDConfig(this);
	public SD_MVP sdMVP = new SD_MVP(this);
	/**
	 * Stays null until onEnable; SDConfig.LoadConfig and SaveConfig also replace it with the
	 * plugin's current config object.
	 */
	FileConfiguration config = null;

	/*
	 * -------------------------------------------
	 * ------------- ON ENABLE -------------------
	 * -------------------------------------------
	 */
	@Override
	public void onEnable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();

		// Set up the config file if its not already, load it then setup the commands
		getConfig().options().copyDefaults(true);
		// copyDefaults(true) fills keys missing from the file with values from the bundled default
		// config, so later getters find every key.
		config = getConfig();

		config.options().header("# # # # # # # # # # # # # # # # # # # # # # # # # # #\n" +
				"This is the config for SD - Bukkit Dev page - "
				+ "http://plugins.example/sd-tools/\n\n" +
				"-Messages-\n" +
				"You may add as many messages as you would\n" +
				"like, just be sure to keep them in the\n" +
				"same format as the others.\nCOLOR SUPPORT ADDED!!! See Bukkit Dev page for more info!\n" +
			"-MVP-\n" +
				"PrizeID - Material ID for an ITEM\n" +
				"PrizeAmount - Amount to give winner of PrizeID\n" +
				"BroadcastWinnerMessage - Message broadcasted when a winner is selected. {Winner} will be replaced by the winner.\n" +
				"BroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected.\n" +
				"TimerInterval - The interval for the timer that picks the winner. Use a second format. Default is 600s = 30m.\n" +
			"-FastGameMode-\n" +
				"Enabled - True supports changing gamemode using /g.\n" +
				"Personal - Restricts command to only command user.\n" +
				"SkipAdventure - Skips adventure gamemode while using /g.\n" +
			"-DebugOutput-\n" +
			"Set this to true if you would like\n" +
			"extra data. Used in debugging certain features.\n" +
			"# # # # # # # # # # # # # # # # # # # # # # # # # # #");
		// Writes the merged defaults and header to disk before LoadConfig calls reloadConfig,
		// which rereads the file.
		saveConfig();

		// Fills the static settings in SDConfig and SDFastGameMode from the config that was just
		// saved.
		sdConfig.LoadConfig();

		// Register events and permissions
		PluginManager pm = this.getServer().getPluginManager();
		// Registers these four nodes with the server's plugin manager so that permission handling
		// knows them by name.
		pm.addPermission(SDPermissions.directHelp_Permission);
		pm.addPermission(SDPermissions.modifyHelp_Permission);
		pm.addPermission(SDPermissions.all_Permission);
		pm.addPermission(SDPermissions.fastGameMode_Permission);
		pm.registerEvents(playerListener, this);
		
		// Register commands
		sdCommandExecuter = new SDCommandExecuter(this);
		sdFastGameMode = new SDFastGameMode(this);
		// Each name must be declared in the plugin description, otherwise getCommand returns null
		// and setExecutor fails.
		this.getCommand("DirectHelp").setExecutor(sdCommandExecuter);
		this.getCommand("ModifyHelp").setExecutor(sdCommandExecuter);
		this.getCommand("ListHelp").setExecutor(sdCommandExecuter);
		this.getCommand("SDReload").setExecutor(sdCommandExecuter);
		this.getCommand("SDSave").setExecutor(sdCommandExecuter);
		this.getCommand("RecommendMVP").setExecutor(sdCommandExecuter);
		this.getCommand("VoteMVP").setExecutor(sdCommandExecuter);
		this.getCommand("SDHelp").setExecutor(sdCommandExecuter);
		// /g has its own executor, while every other command shares sdCommandExecuter.
		this.getCommand("G").setExecutor(sdFastGameMode);

		// Final console message stating a successful load
		log.info("[SD] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " is Enabled");

		// Run MVP Schedular
		sdMVP.CheckWinnerSchedular();
	}

	/*
	 * -------------------------------------------
	 * ------------- ON DISABLE ------------------
	 * -------------------------------------------
	 */
	@Override
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		
		// SaveConfig writes back only the help message list and the header, so other settings
		// changed in memory are not persisted here.
		sdConfig.SaveConfig();
		log.info("Config Saved Successfully!");
		
		log.info("[SD] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " is Disabled");
	}
}
