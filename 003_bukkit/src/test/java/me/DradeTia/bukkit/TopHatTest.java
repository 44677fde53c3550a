/*
 * Runs the TopHat plugin in the console-driven Server class and checks how a held leather helmet,
 * a sign or a menu click changes a player's helmet. Every play call starts with Steve online
 * holding tophat.use and Alex online without it. It then runs the test's lines and returns
 * everything printed. The expected text comes from the players' printed lines, so the order of the
 * effect, sound, message and close lines matters wherever a run of them is checked.
 */
package me.DradeTia.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plugin through the stand-in server with console lines: Steve may use TopHat, Alex may not.
 */
public class TopHatTest {

	/**
	 * Printed when the menu opens: the coloured title, then an effect and then a sound, in this
	 * order.
	 */
	private static final String OPENS = "[Steve] opens §bTopHat\n[Steve] effect: MOBSPAWNER_FLAMES\n[Steve] sound: ORB_PICKUP\n";

	private String play(String... lines) throws Exception {
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(shown, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		// These three lines run before every test's own, so Steve has the permission and Alex has
		// not.
		for (String line : new String[] {"join Steve", "perm Steve tophat.use", "join Alex"}) server.run(line);
		for (String line : lines) server.run(line);
		return shown.toString("UTF-8");
	}

	@Test
	public void enableWritesEveryKey() throws Exception {
		File config = new File("plugins/TopHat/config.yml");
		// Deleting first makes the plugin write the whole bundled config, which is then compared
		// as parsed YAML.
		config.delete();
		play();
		Object bundled = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(bundled, new Yaml().load(new FileInputStream(config)));
	}

	@Test
	public void theItemOpensTheMenuOnlyWithPermission() throws Exception {
		// Steve holding the helmet opens the menu by clicking air. Alex clicking a block is
		// refused, and any other held item opens nothing.
		assertTrue(play("hold Steve LEATHER_HELMET", "right Steve air").endsWith(OPENS));
		String shown = play("hold Alex LEATHER_HELMET", "right Alex block");
		assertTrue(shown.endsWith("[Alex] message: You may not use TopHat.\n"));
		assertFalse(shown.contains("opens"));
		assertFalse(play("hold Steve COAL_BLOCK", "right Steve air").contains("opens"));
	}

	@Test
	public void aClickedBlockIsWornAndNothingIsTakenFromTheMenu() throws Exception {
		// Menu slot 0 gives a coal block and slot 52 a beacon, and the menu closes after each. No
		// takes or slot line appears, so the clicked menu items stay where they are.
		String shown = play("hold Steve LEATHER_HELMET", "right Steve air", "click Steve 0", "right Steve air", "click Steve 52");
		assertTrue(shown.contains("[Steve] helmet: COAL_BLOCK\n[Steve] message: You wear a new hat.\n[Steve] sound: LEVEL_UP\n[Steve] closes §bTopHat\n"));
		assertTrue(shown.endsWith("[Steve] helmet: BEACON\n[Steve] message: You wear a new hat.\n[Steve] sound: LEVEL_UP\n[Steve] closes §bTopHat\n"));
		assertFalse(shown.contains("takes"));
		assertFalse(shown.contains("slot"));
		// A leather helmet already worn goes back to inventory slot 1 before the obsidian from
		// menu slot 12 goes on.
		shown = play("wear Steve LEATHER_HELMET", "hold Steve LEATHER_HELMET", "right Steve air", "click Steve 12");
		assertTrue(shown.contains("[Steve] slot 1: LEATHER_HELMET\n[Steve] helmet: OBSIDIAN\n"));
	}

	@Test
	public void aBrickHatIsGivenOnce() throws Exception {
		// Menu slot 51 gives a brick hat, and the menu closes right after.
		String shown = play("hold Steve LEATHER_HELMET", "right Steve air", "click Steve 51");
		assertTrue(shown.endsWith(OPENS + "[Steve] helmet: BRICK\n[Steve] message: You wear a new hat.\n[Steve] sound: LEVEL_UP\n[Steve] closes §bTopHat\n"));
	}

	@Test
	public void onlyTheHelmetIsKeptInTheOwnInventory() throws Exception {
		// Menu slot 1 puts on a pumpkin, which the helmet slot, raw 5, then refuses to give up.
		// The helmet held in hotbar raw slot 36, and later a worn leather helmet, can both be
		// taken out.
		String shown = play("hold Steve LEATHER_HELMET", "right Steve air", "click Steve 1", "click Steve 5", "click Steve 36",
				"wear Steve LEATHER_HELMET", "click Steve 5");
		assertFalse(shown.contains("takes PUMPKIN"));
		assertTrue(shown.endsWith("[Steve] closes §bTopHat\n[Steve] takes LEATHER_HELMET from slot 36\n"
				+ "[Steve] helmet: LEATHER_HELMET\n[Steve] takes LEATHER_HELMET from slot 5\n"));
	}

	@Test
	public void leftClickingTheAirWithTheItemTakesTheHatOff() throws Exception {
		// Left-clicking air with the helmet sets the helmet to air, and with any other item
		// nothing changes. A worn leather helmet first goes back to slot 1.
		assertTrue(play("hold Steve LEATHER_HELMET", "left Steve air").endsWith("[Steve] helmet: AIR\n[Steve] message: Your hat is off.\n"));
		assertFalse(play("hold Steve COAL_BLOCK", "left Steve air").contains("helmet"));
		assertTrue(play("wear Steve LEATHER_HELMET", "hold Steve LEATHER_HELMET", "left Steve air")
				.contains("[Steve] slot 1: LEATHER_HELMET\n[Steve] helmet: AIR\n"));
	}

	@Test
	public void aTopHatSignOpensTheMenuOnlyWithPermission() throws Exception {
		// A first line of [tophat] in any letter case is rewritten with colour codes, and clicking
		// the sign opens the menu for Steve. Alex is refused. Other signs stay as typed and open
		// nothing for either player.
		assertTrue(play("sign Steve [tophat]", "right Steve sign").endsWith("[Steve] sign: §8[§bTopHat§8] |  |  | \n" + OPENS));
		assertTrue(play("sign Alex [TopHat]", "right Alex sign").endsWith("[Alex] message: You may not use TopHat.\n"));
		assertTrue(play("sign Steve Shop", "right Steve sign").endsWith("[Steve] sign: Shop |  |  | \n"));
		assertTrue(play("sign Alex Shop", "right Alex sign").endsWith("[Alex] sign: Shop |  |  | \n"));
	}
}
