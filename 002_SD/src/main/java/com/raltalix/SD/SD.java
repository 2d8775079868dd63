/*
 * Plugin entry point that wires the other parts together when the server enables it. onEnable
 * merges default config values, writes a header describing the settings, saves the file, then has
 * SDConfig load it into its static state. It then registers three permissions, the login listener
 * and one shared executor for seven commands, and starts the MVP winner scheduler last, once
 * config and commands are ready. onDisable writes SDConfig's runtime values back to the file, so
 * changes made by commands persist across restarts.
 */
package com.raltalix.SD;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SD extends JavaPlugin {

	/**
	 * Created during construction, before onEnable runs, so the listener, SDConfig and SD_MVP all
	 * hold this instance from the start.
	 */
	public PlayerListener playerListener = new PlayerListener(this);
	public Logger log = Logger.getLogger("Minecraft");
	private SDCommandExecuter sdCommandExecuter;
	public SDConfig sdConfig = new SDConfig(this);
	public SD_MVP sdMVP = new SD_MVP(this);
 
	/**
	 * Set in onEnable; it stays null until then.
	 */
	FileConfiguration config = null;

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();

		getConfig().options().copyDefaults(true); // Copies default values into the config.
		// copyDefaults must come before this, so the FileConfiguration kept here already holds any
		// keys that were missing from the file.
		config = this.getConfig();
		config.options()
		.header(
				"# # # # # # # # # # # # # # # # # # # # # # # # # # #\nThis is the config for SD\n\n-Messages-\nYou may add as many messages as you would\nlike, just be sure to keep them in the\nsame format as the others.\n-MVP-\nPrizeID - Material ID for an ITEM\nPrizeAmount - Amount to give winner of PrizeID\nBroadcastWinnerMessage - Message broadcasted when a winner is selected. {Winner} will be replaced by the winner.\nBroadcastToBadSoSadMessage - Message broadcasted when a winner isn't selected.\nTimerInterval - The intervak for the timer that picks the winner. Use a second format. Default is 600s = 30m.\n-DebugOutput-\nSet this to true if you would like\nextra data. Used in debugging certain features.\n# # # # # # # # # # # # # # # # # # # # # # # # # # #");
		// Saving right after setting the header writes the header and the merged defaults to disk
		// before SDConfig loads them.
		this.saveConfig();

		// Loads the config structure from SDConfig
		this.sdConfig.LoadConfig();

		// Registers permissions
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(SDPermissions.directHelp_Permission);
		pm.addPermission(SDPermissions.modifyHelp_Permission);
		pm.addPermission(SDPermissions.all_Permission);

		// Registers the event listener and the command executor.
		pm.registerEvents(playerListener, this);
		// A single executor serves every command and picks its branch from cmd.getName(), so each
		// command name set here must match a branch there.
		sdCommandExecuter = new SDCommandExecuter(this);
		getCommand("DirectHelp").setExecutor(sdCommandExecuter);
		getCommand("ModifyHelp").setExecutor(sdCommandExecuter);
		getCommand("ListHelp").setExecutor(sdCommandExecuter);
		getCommand("SDReload").setExecutor(sdCommandExecuter);
		getCommand("SDSave").setExecutor(sdCommandExecuter);
		getCommand("RecommendMVP").setExecutor(sdCommandExecuter);
		getCommand("VoteMVP").setExecutor(sdCommandExecuter);

		// Stats
		log.info("[SD] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " is Enabled");

		// Starts the winner selecting scheduler.
		sdMVP.CheckWinnerSchedular();
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();

		// Saves all the values from the config during runtime to YML.
		this.sdConfig.SaveConfig();
		log.info("Config Saved Successfully!");

		// Stats
		log.info("[SD] " + pdfFile.getName() + " v" + pdfFile.getVersion() + " is Disabled");
	}
}
