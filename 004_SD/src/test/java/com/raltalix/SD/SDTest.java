/*
 * Exercises the SD plugin end to end on the in-process Server from org.bukkit: each test gets a
 * fresh folder, loads the compiled plugin from target/classes with Alice and Bob online, then
 * types console lines and reads back what each sender was told. The check and told helpers consume
 * a sender's messages, so each assertion sees only output since the last read. Timer behaviour is
 * tested by ticking the scheduler, twenty ticks per second, against the TimerInterval of 600 the
 * default config holds.
 */
package com.raltalix.SD;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Edition 004 as the stand-in server loads it from target/classes.
class SDTest {
	/**
	 * A new folder per test, so each starts from the default config that onEnable writes.
	 */
	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		// Needs a prior build: plugin.yml, config.yml and the classes are read from
		// target/classes.
		server.load(new File("target/classes"));
		// Joining puts them online, where getPlayer can find them; a name used without joining
		// stays an offline player.
		server.type("join Alice");
		server.type("join Bob");
	}

	// Types the line; what `who` (the console when null) was told must hold each text.
	String check(String line, String who, String... texts) {
		server.type(line);
		return told(who, texts);
	}

	String told(String who, String... texts) {
		CommandSender to = who == null ? server.console : server.player(who);
		// Joins everything received and clears it, so a text from an earlier step cannot satisfy a
		// later assertion.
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

	// Alice, an op, recommends Bob and votes for him.
	void recommendAndVoteForBob() {
		server.type("op Alice");
		server.type("as Alice /RecommendMVP Bob");
		server.type("as Alice /VoteMVP Bob");
	}

	@Test
	void startWritesConfigAndStopSavesMessages() throws Exception {
		// onEnable has already written the default config; stop runs onDisable, which must save
		// the added message to the file.
		assertTrue(config().contains("COLOR SUPPORT") && config().contains("TimerInterval: 600"), config());
		server.type("MH add Hello there");
		server.stop();
		assertTrue(config().contains("Hello there"), config());
	}

	@Test
	void directHelpSendsTheMessageInColour() {
		// "bO" resolves to Bob through getPlayer's case-insensitive match; message 2 holds the
		// {red} text, delivered with the colour code applied.
		check("DH bO 2", null, "Message Directed Successfully!");
		told("Bob", "\u00A7cDo not grief!");
	}

	@Test
	void modifyHelpAddsSetsAndDeletes() {
		check("MH add Hello there", null, "Message Added Successfully!");
		check("MH set 4 Changed", null, "Message Set Successfully!");
		check("MH rem 1", null, "Message Deleted Successfully!");
		// The defaults hold three messages: add makes four, set 4 replaces the new one, rem 1
		// shifts the rest down, so "Changed" ends up as #3.
		check("ListHelp", null, "1\u00A7a Msg: \u00A7r{red}Do not grief!", "3\u00A7a Msg: \u00A7rChanged");
	}

	@Test
	void listHelpShowsSevenAPage() {
		for (int i = 0; i < 5; i++) {
			server.type("MH add More");
		}
		// Eight messages in all; page 2 starts after seven, so #8 is shown and #7 is not.
		assertFalse(check("ListHelp 2", null, "Page: 2", "#: \u00A7r8").contains("#: \u00A7r7"));
	}

	@Test
	void saveWritesAndReloadDropsWhatWasNotSaved() throws Exception {
		server.type("MH add Kept");
		check("SDSave", null, "Config Saved Successfully!");
		assertTrue(config().contains("Kept"));
		server.type("MH add Dropped");
		check("SDReload", null, "Config Reloaded Successfully!");
		// Kept was saved before the reload and Dropped was not.
		assertFalse(check("ListHelp", null, "Kept").contains("Dropped"));
	}

	@Test
	void helpErrorsAndPermissions() {
		check("DH Bob", null, "Incorrect amount of arguments");
		check("DH Zed 1", null, "Zed cannot be found!");
		check("MH set x Hi", null, "\"x\" is not a valid number!");
		check("MH del 4", null, "could not be found to delete");
		// Console lines pass every check; Bob, not op, is refused until he gets the matching
		// permission node.
		check("as Bob /ListHelp", "Bob", "You do not have permission.");
		server.type("perm Bob SD.Help.direct");
		check("as Bob /DH Bob 1", "Bob", "Message Directed Successfully!");
		check("as Bob /SDSave", "Bob", "You do not have permission to reload/save the plugin.");
		check("as Bob /MH add Hi", "Bob", "You do not have permission.");
		server.type("perm Bob SD.Help.modify");
		check("as Bob /MH add Hi", "Bob", "Message Added Successfully!");
	}

	@Test
	void recommendMVP() {
		server.type("op Alice");
		server.type("op Bob");
		check("as Alice /RecommendMVP bo", "Bob", "Congrats, \"Alice\" has recommended you for MVP!");
		check("as Bob /RecommendMVP Bob", "Bob", "\"Bob\" has already been recommended");
		check("as Bob /RecommendMVP Alice a", "Alice", "Congrats, someone \"anonymously\" has recommended you");
		check("as Bob /RecommendMVP", "Bob", "Player \"Alice\" removed from recommended MVPs submission.");
		check("as Bob /RecommendMVP", "Bob", "You haven't recommended anyone");
		// Bob's vote makes Alice's recommendation of Bob one she can no longer withdraw.
		server.type("as Bob /VoteMVP Bob");
		check("as Alice /RecommendMVP", "Alice", "You may not cancel your submission");
		check("as Alice /RecommendMVP Zed", "Alice", "Zed cannot be found!");
		check("RecommendMVP Bob", null, "Only players can recommended other players.");
		server.type("join Carol");
		check("as Carol /RecommendMVP Bob", "Carol", "You do not have permission to recommend players.");
		server.type("perm Carol SD.MVP.vote");
		// SD.MVP.vote alone does not allow recommending.
		check("as Carol /RecommendMVP Carol", "Carol", "You do not have permission to recommend players.");
	}

	@Test
	void voteMVP() {
		recommendAndVoteForBob();
		told("Bob", "Congrats, \"Alice\" has voted for you as MVP!");
		check("as Alice /VoteMVP Bob", "Alice", "You can only vote once!");
		server.type("op Bob");
		check("as Bob /VoteMVP Alice", "Bob", "\"Alice\" could not be found in the recommended MVP list.");
		check("as Bob /VoteMVP Bob a", "Bob", "Congrats, someone \"anonymously\" has voted for you as MVP!");
		check("VoteMVP Bob", null, "Only players can vote for recommended players.");
	}

	@Test
	void timerPaysTheWinnerAndBroadcasts() {
		recommendAndVoteForBob();
		// 600 seconds at 20 ticks each: 11999 ticks pay nothing, and the 12000th pays five
		// diamonds and broadcasts the winner.
		server.tick(600 * 20 - 1);
		assertEquals("[]", server.player("Bob").getInventory().toString());
		server.tick(1);
		assertEquals("[5 x DIAMOND]", server.player("Bob").getInventory().toString());
		told("Alice", "Bob is the MVP!");
		server.tick(600 * 20);
		told("Alice", "Nobody was recommended for MVP this time.");
		server.type("as Alice /RecommendMVP Bob");
		server.tick(600 * 20);
		// A round whose only recommendation has no votes must not produce a broadcast containing
		// "Null".
		assertFalse(told("Alice").contains("Null"));
	}

	@Test
	void offlineWinnerIsPaidOnLogin() {
		recommendAndVoteForBob();
		server.type("quit Bob");
		server.tick(600 * 20);
		server.type("join Carol");
		server.type("join Bob");
		// Bob is paid on his later login after the timer fired while he was away; ten ticks give
		// any delayed delivery time to run.
		server.tick(10);
		assertEquals("[5 x DIAMOND]", server.player("Bob").getInventory().toString());
		told("Bob", "While you were offline, you won MVP!!");
	}

	@Test
	void sdHelpListsTheCommandsToAnyone() {
		check("as Bob /SDHelp", "Bob", "-Command List-", "/DirectHelp <player> <number>", "/SDHelp", "Lists the commands of SD.");
	}

	@Test
	void nonPvpPlayersNeitherHitNorAreHit() {
		Player alice = server.player("Alice"), bob = server.player("Bob"), carol = server.join("Carol");
		// A hit is cancelled once the victim or the attacker holds SD.PVP.non, the victim's fire
		// is put out, and a creative attacker is stopped too.
		assertFalse(server.attack(alice, bob));
		server.type("perm Bob SD.PVP.non");
		bob.setFireTicks(100);
		assertTrue(server.attack(alice, bob));
		assertEquals(0, bob.fireTicks);
		assertTrue(server.attack(bob, carol));
		server.type("gamemode Alice creative");
		assertTrue(server.attack(alice, carol));
	}
}
