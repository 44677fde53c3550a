/*
 * Runs the HideThoseMessages plugin inside the console-driven Server class and checks what it
 * broadcasts and what it writes to its config. Each test builds a fresh Server, loads the plugin
 * through the test class loader, feeds it action lines and reads back everything printed. The
 * config file is shared on disk, so it is deleted before each test. Where a test needs the owner's
 * settings, it writes that file before play runs.
 */
package me.DradeTia.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plugin through the stand-in server with console lines, as a player would.
 */
public class HideThoseMessagesTest {

	private static final File CONFIG = new File("plugins/HideThoseMessages/config.yml");

	@Before
	public void removeOwnersConfig() {
		// Each test then starts without an owner's file, so the plugin sees only its bundled
		// defaults unless ownersConfig writes one.
		CONFIG.delete();
	}

	private String play(String... lines) throws Exception {
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(shown, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		for (String line : lines) server.run(line);
		// The enable line is removed so that a test compares only what its actions printed; with
		// no lines the result is empty.
		return shown.toString("UTF-8").replace("[server] enabled HideThoseMessages\n", "");
	}

	private void ownersConfig(String text) throws Exception {
		// On a first run the plugins folder may not exist yet.
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesEveryKeyAndKeepsTheOwnersValue() throws Exception {
		ownersConfig("Death: false\n");
		play();
		String written = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		// The owner's Death: false stays first and untouched, and the missing keys follow in
		// bundled order, so enabling adds defaults without overwriting.
		assertEquals("Death: false\nJoin: true\nJoinMessage: Welcome, %join%!\nLeave: true\n"
				+ "LeaveMessage: Goodbye, %leave%!\nDeathMessage: '%death% has died.'\n", written);
	}

	@Test
	public void joinBroadcastsTheJoinMessage() throws Exception {
		assertEquals("[broadcast] Welcome, Steve!\n", play("join Steve"));
	}

	@Test
	public void leaveBroadcastsTheLeaveMessage() throws Exception {
		// endsWith is used because the join broadcast comes first.
		assertTrue(play("join Steve", "quit Steve").endsWith("\n[broadcast] Goodbye, Steve!\n"));
	}

	@Test
	public void deathBroadcastsTheDeathMessage() throws Exception {
		assertTrue(play("join Alex", "die Alex").endsWith("\n[broadcast] Alex has died.\n"));
	}

	@Test
	public void messagesSwitchedOffByTheOwnerShowNothing() throws Exception {
		ownersConfig("Join: false\nLeave: false\nDeath: false\n");
		// With all three switched off, not even the server's own join, death or quit lines are
		// broadcast.
		assertEquals("", play("join Steve", "die Steve", "quit Steve"));
	}
}
