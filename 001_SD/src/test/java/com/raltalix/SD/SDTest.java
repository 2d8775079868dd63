/*
 * Boots the SD plugin inside a test Server rooted in a fresh temporary folder, joins a player
 * named Bob, then drives each case by typing console lines or "as <player> /..." lines. Replies
 * are read back through told, which drains a sender's message list, so each check sees only what
 * the last line produced. config() reads plugins/SD/config.yml from that folder so a test can see
 * what reached the disk.
 */
package com.raltalix.SD;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Edition 001 as the stand-in server loads it from target/classes.
class SDTest {
	/**
	 * JUnit makes a new empty folder for every test, so each one starts from the plugin's default
	 * config.
	 */
	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		// Loads the plugin from the build output folder, so the main classes must be compiled
		// before these tests run.
		server.load(new File("target/classes"));
		server.type("join Bob");
	}

	// Types the line; what `who` (the console when null) was told must hold each text.
	String check(String line, String who, String... texts) {
		server.type(line);
		return told(who, texts);
	}

	String told(String who, String... texts) {
		CommandSender to = who == null ? server.console : server.player(who);
		// Messages are joined with newlines and matched with contains, so a text may be any
		// fragment of a reply; clearing afterwards stops a later check from passing on an earlier
		// reply.
		String told = String.join("\n", to.messages);
		to.messages.clear();
		for (String text : texts) {
			assertTrue(told.contains(text), text + " <- " + told);
		}
		return told;
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(new File(dir, "plugins/SD/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void startWritesConfigAndStopSavesMessages() throws Exception {
		// The first start must have written the default file, header and welcome message included.
		assertTrue(config().startsWith("# # # #") && config().contains("- Welcome to the server!"), config());
		check("MH add Hello there", null, "Message Added Successfully!");
		server.stop();
		assertTrue(config().contains("Hello there"), config());
	}

	@Test
	void directHelpSendsTheMessage() {
		check("DH bO 1", null, "Message Directed Successfully!");
		// "bO" reaches Bob, so the player lookup accepts part of a name in any case; the exact
		// string is the dark green "[SD] " prefix, a white colour code and the first default
		// message.
		assertEquals("\u00A72[SD] \u00A7fWelcome to the server!", server.player("Bob").messages.get(0));
	}

	@Test
	void modifyHelpAddsSetsAndDeletes() {
		check("MH add Hello there", null, "Message Added Successfully!");
		check("MH set 4 Changed", null, "Message Set Successfully!");
		check("MH delete 1", null, "Message Deleted Successfully!");
		// The defaults hold three messages, so the add makes four and "set 4" hits it; deleting 1
		// shifts the rest up, leaving "Be kind" at 1 and "Changed" at 3.
		check("ListHelp", null, "1\u00A7a Msg: \u00A7rBe kind", "3\u00A7a Msg: \u00A7rChanged");
	}

	@Test
	void listHelpShowsSevenAPage() {
		for (int i = 0; i < 5; i++) {
			server.type("MH add More");
		}
		// Three defaults plus five adds make eight messages; page 2 starts after index 7, so it
		// lists #8 alone.
		assertFalse(check("ListHelp 2", null, "Page: 2", "#: \u00A7r8").contains("#: \u00A7r7"));
	}

	@Test
	void saveWritesAndReloadDropsWhatWasNotSaved() throws Exception {
		server.type("MH add Kept");
		check("SDSave", null, "Config Saved Successfully!");
		assertTrue(config().contains("Kept"));
		server.type("MH add Dropped");
		check("SDReload", null, "Config Reloaded Successfully!");
		assertFalse(check("ListHelp", null, "Kept").contains("Dropped"));
	}

	@Test
	void badArgumentsAreRefused() {
		check("DH Bob", null, "Incorrect amount of arguments");
		check("DH Zed 1", null, "Zed cannot be found!");
		check("DH Bob x", null, "\"x\" is not a valid number!");
		// Only three messages exist, so 4 is out of range; the command returns false and the usage
		// line follows the error.
		check("DH Bob 4", null, "A message at \"4\" could not be found.", "/DH <player> <number>");
		check("MH add", null, "Incorrect amount of arguments");
		check("MH set x Hi", null, "\"x\" is not a valid number!");
		check("MH set 4 Hi", null, "could not be found to replace");
		check("MH del 0", null, "could not be found to delete");
		check("ListHelp x", null, "\"x\" is not a valid number!");
	}

	@Test
	void playersNeedOpOrPermission() {
		// Bob starts with neither op nor permissions; SD.directHelp opens DirectHelp only, and op
		// opens the rest.
		check("as Bob /DH Bob 1", "Bob", "You do not have permission.");
		server.type("perm Bob SD.directHelp");
		check("as Bob /DH Bob 1", "Bob", "Message Directed Successfully!");
		check("as Bob /MH add Hi", "Bob", "You do not have permission.");
		check("as Bob /SDSave", "Bob", "You do not have permission.");
		server.type("op Bob");
		check("as Bob /MH add Hi", "Bob", "Message Added Successfully!");
	}
}
