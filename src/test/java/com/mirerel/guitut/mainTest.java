package com.mirerel.guitut;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirerel.guitut.utils.utils;

import java.io.BufferedReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the built plugin in the stand-in server, each test in a new server folder under target/. */
class mainTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own folder named by
	 * nanoTime.
	 */
	private final Path folder = Path.of("target", "servers", "" + System.nanoTime());
	private final Path bans = folder.resolve("plugins/MainPlugin/bans.json");
	private String console;
	private Process server;
	private BufferedReader output;

	@BeforeEach
	void serverFolder() throws Exception {
		Files.createDirectories(folder.resolve("plugins"));
		// Both jars must already be built: this plugin jar, and stubs/target/server.jar, which
		// start runs.
		Files.copy(Path.of("target/MainPlugin.jar"), folder.resolve("plugins/MainPlugin.jar"));
	}

	/** Starts the server and reads what it shows until it is ready for commands. */
	private void start() throws Exception {
		server = new ProcessBuilder("java", "-jar", Path.of("stubs/target/server.jar").toAbsolutePath().toString())
				.directory(folder.toFile()).redirectErrorStream(true).start();
		output = server.inputReader(UTF_8);
		console = "";
		// The "Server ready" line itself is not kept; reading stops there so a test can change
		// files before sending commands.
		for (String line; (line = output.readLine()) != null && !line.startsWith("Server ready");)
			console += line + "\n";
	}

	/** Types the commands and stop, and returns all that the server showed. */
	private String finish(String... commands) throws Exception {
		// Closing the writer ends the server's input; the trailing stop ends its command loop in
		// any case.
		try (Writer input = server.outputWriter(UTF_8)) {
			input.write(String.join("\n", commands) + "\nstop\n");
		}
		// lines() reads until the process closes its output, so this waits for the server to exit.
		return console + String.join("\n", output.lines().toList());
	}

	private String run(String... commands) throws Exception {
		start();
		return finish(commands);
	}

	@Test
	void enableMakesTheBanFileAndThenFindsIt() throws Exception {
		String first = run();
		assertTrue(first.contains("Cannot find datafolder") && first.contains("Cannot find banfile"), first);
		// Whitespace is removed so that only the JSON content is compared, not its layout.
		assertEquals("{\"Bans\":[]}", Files.readString(bans).replaceAll("\\s", ""));
		String second = run();
		assertTrue(second.contains("Found datafolder") && second.contains("Found banfile"), second);
	}

	@Test
	void aBannedNameInAnyCaseIsKickedWithItsReason() throws Exception {
		Files.createDirectories(bans.getParent());
		Files.writeString(bans, "{\"Bans\":[{\"AccountName\":\"Steve\",\"BanReason\":\"griefing\"}]}");
		// The name differs in case from the ban entry, so the match must ignore case.
		String out = run("join sTEVE", "join Alex");
		assertTrue(out.contains("[sTEVE kicked]") && out.contains("Reason: \u00a7cgriefing"), out);
		// The optional §e matches a join broadcast with or without the configured colour.
		assertFalse(out.contains("[Alex kicked]") || out.matches("(?s).*sTEVE (\u00a7e)?joined.*"), out);
	}

	@Test
	void anOperatorsNamesCarryTheOpTag() throws Exception {
		String out = run("op Alex", "join Alex");
		String tagged = "Alex \u00a7l\u00a74[\u00a7cOP\u00a74]\u00a7r";
		assertTrue(out.contains("[Alex list name] " + tagged), out);
		assertTrue(out.contains("[Broadcast] \u00a7d" + tagged + " \u00a7ejoined"), out);
	}

	@Test
	void aJoiningPlayerGetsTheTabListHeaderAndFooter() throws Exception {
		String out = run("join Steve");
		assertTrue(out.contains("[Steve list header] \u00a76") && out.contains("[Steve list footer] \n\u00a73"), out);
	}

	@Test
	void joinsAndQuitsGetTheConfiguredMessages() throws Exception {
		// Steve's second join in the same server run counts as played before, which gives the "is
		// back" message.
		String out = run("join Steve", "quit Steve", "join Steve");
		assertTrue(out.contains("Steve \u00a7ejoined for the first time!") && out.contains("to the server, Steve!"), out);
		assertTrue(out.contains("Steve \u00a7eleft.") && !out.contains("left the game"), out);
		assertTrue(out.contains("Steve \u00a7eis back!") && out.contains("Welcome back, Steve!"), out);
		assertFalse(out.contains("joined the game"), out);
	}

	@Test
	void aMissingOrBrokenBanFileLetsThePlayerIn() throws Exception {
		start();
		// start's enable made the ban file, so deleting it now tests the check made at join time.
		Files.delete(bans);
		String missing = finish("join Steve");
		assertTrue(missing.contains("CANNOT FIND BANFILE!") && missing.contains("[Steve message]"), missing);

		Files.writeString(bans, "{\"Bans\":[");
		String broken = run("join Steve");
		assertTrue(broken.contains("Unexpected token END OF FILE") && broken.contains("[Steve message]"), broken);
	}

	@Test
	void aBanFileThatCannotBeMadeLeavesTheListenersUnregistered() throws Exception {
		// A plain file where the plugin's data folder belongs keeps that folder from being
		// created.
		Files.writeString(folder.resolve("plugins/MainPlugin"), "not a folder");
		String out = run("join Steve");
		// The default join broadcast appears unchanged, which shows that no join handler ran.
		assertTrue(out.contains("Error! Could not start.") && out.contains("[Broadcast] Steve joined the game"), out);
	}

	@Test
	void chatTurnsAmpersandCodesIntoColours() {
		// &L is lower-cased, while & followed by a space and &z stay as they are.
		assertEquals("\u00a7cRed \u00a7lbold & \u00a7r&zplain", utils.chat("&cRed &Lbold & &r&zplain"));
	}
}
