/*
 * Runs the QuietChat plugin in the console-driven Server class and checks, from the printed lines,
 * how a player hides and shows chat by command or by a held item. play loads the plugin fresh and
 * returns every printed line. playAsSteve first puts Steve and Alex online and grants Steve
 * quietchat.use, so the test's own lines run with both players online. Joins and the plugin's own
 * setup also print lines, so most checks look for a substring or an ending.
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
 * Drives the plugin through the stand-in server with console lines: Steve may use QuietChat, Alex
 * only chats.
 */
public class QuietChatTest
{
  private String play(String... lines)
    throws Exception
  {
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    Server server = new Server(new PrintStream(shown, true, "UTF-8"));
    server.load(getClass().getClassLoader());
    for (String line : lines) {
      server.run(line);
    }
    // Unlike the other tests, the enable line is kept here, since the checks only look for
    // substrings or endings.
    return shown.toString("UTF-8");
  }
  
  private String playAsSteve(String... lines)
    throws Exception
  {
    // Three fixed lines go first, so the array is three longer and the caller's lines are copied
    // in from index 3.
    String[] all = new String[lines.length + 3];
    all[0] = "join Steve";
    all[1] = "join Alex";
    all[2] = "perm Steve quietchat.use";
    System.arraycopy(lines, 0, all, 3, lines.length);
    return play(all);
  }
  
  @Test
  public void enableBuildsTheItemsAndWritesEveryKey()
    throws Exception
  {
    File config = new File("plugins/QuietChat/config.yml");
    // Without the file the plugin must write every bundled key. The result is compared with the
    // bundled config.yml as parsed YAML, so key order and quoting do not matter.
    config.delete();
    String shown = play("join Steve");
    // Joining puts the toggle item in slot 8 as an emerald, even though Steve has no permission in
    // this run.
    assertTrue(shown.contains("[Steve] slot 8: EMERALD \"Chat is shown\"\n"));
    Object bundled = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
    assertEquals(bundled, new Yaml().load(new FileInputStream(config)));
  }
  
  @Test
  public void chatOffHidesChatAndChatOnShowsIt()
    throws Exception
  {
    String shown = playAsSteve("cmd Steve chat off", "chat Alex one", "cmd Steve chat on", "chat Alex two");
    // Hiding chat plays an effect and then a sound before the message, in that order.
    assertTrue(shown.contains("[Steve] effect: SMOKE\n[Steve] sound: ANVIL_BREAK\n[Steve] message: Chat is hidden now.\n"));
    assertFalse(shown.contains("[Steve] chat: <Alex> one"));
    assertTrue(shown.contains("[Steve] message: Chat is shown again.\n"));
    assertTrue(shown.contains("[Steve] chat: <Alex> two"));
  }
  
  @Test
  public void theItemTogglesChatBothWays()
    throws Exception
  {
    String shown = playAsSteve("hold Steve EMERALD", "right Steve air", "chat Alex one");
    // Right-clicking air with the emerald swaps the held item to redstone before the message.
    assertTrue(shown.contains("[Steve] hand: REDSTONE \"Chat is hidden\"\n[Steve] message: Chat is hidden now.\n"));
    assertFalse(shown.contains("[Steve] chat: <Alex> one"));
    // The second run hides chat by command first, so that right-clicking a block with redstone
    // shows chat again.
    shown = playAsSteve("cmd Steve chat off", "hold Steve REDSTONE", "right Steve block", "chat Alex two");
    assertTrue(shown.contains("[Steve] hand: EMERALD \"Chat is shown\"\n[Steve] message: Chat is shown again.\n"));
    assertTrue(shown.contains("[Steve] chat: <Alex> two"));
  }
  
  @Test
  public void theItemWaitsForTheCooldown()
    throws Exception
  {
    String shown = playAsSteve("hold Steve EMERALD", "right Steve air", "right Steve air", "chat Alex one");
    // Five seconds less the time taken so far, in whole seconds.
    assertTrue(shown.matches("(?s).*\\[Steve\\] message: Wait [45] seconds\\.\n\\[Steve\\] sound: CLICK\n.*"));
    // The second click falls inside the cooldown, so it must not toggle back, and chat stays
    // hidden.
    assertFalse(shown.contains("Chat is shown again."));
    assertFalse(shown.contains("[Steve] chat: <Alex> one"));
  }
  
  @Test
  public void joiningShowsChatAgain()
    throws Exception
  {
    // Quitting and joining again puts Steve back to seeing chat.
    String shown = playAsSteve("cmd Steve chat off", "quit Steve", "join Steve", "chat Alex one");
    assertTrue(shown.contains("[Steve] chat: <Alex> one"));
  }
  
  @Test
  public void aQuietPlayersOwnLineIsCancelled()
    throws Exception
  {
    String shown = playAsSteve("cmd Steve chat off", "chat Steve one");
    assertFalse(shown.contains("<Steve> one"));
    // The cancelled line reaches nobody, and Steve hears a sound before the refusal.
    assertTrue(shown.endsWith("[Steve] sound: ZOMBIE_PIG_ANGRY\n[Steve] message: You cannot chat while chat is hidden.\n"));
  }
  
  @Test
  public void theCommandRefusesWithoutPermissionInAnotherWorldOrWithoutArgument()
    throws Exception
  {
    // Alex lacks the permission, so the refusal is followed by the usage. Steve in the nether gets
    // only the usage. A missing argument gets its own hint and no usage line.
    assertTrue(play("join Alex", "cmd Alex chat off").endsWith("[Alex] message: You may not do that.\n[Alex] message: /chat <on|off>\n"));
    assertTrue(play("join Steve nether", "perm Steve quietchat.use", "cmd Steve chat off").endsWith("joined the game\n[Steve] message: /chat <on|off>\n"));
    assertTrue(playAsSteve("cmd Steve chat").endsWith("[Steve] message: Say on or off: /chat <on|off>\n"));
  }
  
  @Test
  public void askingForTheStateAlreadySetShowsTheUsage()
    throws Exception
  {
    // Asking for the state already set gives a note followed by the usage, which means onCommand
    // returned false.
    assertTrue(playAsSteve("cmd Steve chat on").endsWith("[Steve] message: Chat is shown already.\n[Steve] message: /chat <on|off>\n"));
    assertTrue(playAsSteve("cmd Steve chat off", "cmd Steve chat off").endsWith("[Steve] message: Chat is hidden already.\n[Steve] message: /chat <on|off>\n"));
  }
}
