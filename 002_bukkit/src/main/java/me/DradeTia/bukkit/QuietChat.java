/*
 * Lets each player hide the chat for themselves, in worlds listed under EnabledWorlds, either with
 * /chat on|off or by right-clicking one of two configured items. Names of players who have hidden
 * chat are kept in the shared QuietChat list. The asynchronous chat handler removes those players
 * from every message's recipients and cancels messages they try to send. The command and item
 * paths both add names to that list and take them out again; the item path also swaps the held
 * item for its opposite and records a timestamp, so clicks within ItemCooldown seconds are
 * refused. Joining clears a player's name, so chat starts visible, and can place the "on" item in
 * a configured slot.
 */
package me.DradeTia.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class QuietChat
  extends JavaPlugin
  implements Listener
{
  // Read by the asynchronous chat handler while commands and clicks change it on the main thread.
  public List<String> QuietChat = Collections.synchronizedList(new ArrayList<String>());
  /**
   * Maps a player name to the time in milliseconds of their last successful item toggle. Only item
   * clicks write it, so using the command never starts or resets the cooldown.
   */
  private Map<String, Long> Cooldown = new HashMap<String, Long>();
  /**
   * A field initializer, so the value is read from the config once, when the plugin object is
   * built, and later config reloads do not change it.
   */
  private final int Time = getConfig().getInt("ItemCooldown");
  
  public void onEnable()
  {
    // Registering this object as its own listener is what connects onJoin, onInteract and onChat
    // to server events.
    Bukkit.getPluginManager().registerEvents(this, this);
    // Copying defaults and then saving writes any keys missing from the config file using the
    // plugin's bundled default values.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  /**
   * Field initializers run before the constructor body, so this stack already exists when the
   * constructor gives it a display name and lore.
   */
  ItemStack ChatOffItem = new ItemStack(Material.getMaterial(getConfig().getString("ChatOffItem")));
  ItemStack ChatOnItem;
  
  /**
   * Gives each item a display name and a single lore line from the config. ChatOnItem is the item
   * held while chat is visible and ChatOffItem the one held while it is hidden. onInteract matches
   * items by material only, so these names and lore are only for display.
   */
  public QuietChat()
  {
    ItemMeta ChatOffItemMeta = this.ChatOffItem.getItemMeta();
    ArrayList<String> ChatOffItemLore = new ArrayList<String>();
    ChatOffItemMeta.setDisplayName(getConfig().getString("ChatOffItemName"));
    ChatOffItemLore.add(getConfig().getString("ChatOffItemLore"));
    ChatOffItemMeta.setLore(ChatOffItemLore);
    this.ChatOffItem.setItemMeta(ChatOffItemMeta);
    

    this.ChatOnItem = new ItemStack(Material.getMaterial(getConfig().getString("ChatOnItem")));
    ItemMeta ChatOnItemMeta = this.ChatOnItem.getItemMeta();
    ArrayList<String> ChatOnItemLore = new ArrayList<String>();
    ChatOnItemMeta.setDisplayName(getConfig().getString("ChatOnItemName"));
    ChatOnItemLore.add(getConfig().getString("ChatOnItemLore"));
    ChatOnItemMeta.setLore(ChatOnItemLore);
    this.ChatOnItem.setItemMeta(ChatOnItemMeta);
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent event)
  {
    Player player = event.getPlayer();
    
    boolean GiveOnJoin = getConfig().getBoolean("GiveOnJoin");
    if (GiveOnJoin)
    {
      // setItem overwrites whatever the slot already holds.
      player.getInventory().setItem(getConfig().getInt("SlotNumber"), this.ChatOnItem);
    }
    // Clearing the name on join means hidden chat does not carry over when a player reconnects.
    if (this.QuietChat.contains(player.getName())) {
      this.QuietChat.remove(player.getName());
    }
  }
  
  public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
  {
    if (!(sender instanceof Player)) {
      return false;
    }
    Player player = (Player)sender;
    String WorldName = player.getLocation().getWorld().getName();
    // Outside enabled worlds nothing is sent and the method falls through to return false, which
    // Bukkit answers by showing the command's usage text.
    if ((getConfig().getStringList("EnabledWorlds").contains(WorldName)) && ((sender instanceof Player)) && (command.getName().equalsIgnoreCase("chat")))
    {
      if (args.length == 0)
      {
        player.sendMessage(getConfig().getString("TooLeastArguments"));
        return true;
      }
      if (player.hasPermission("quietchat.use"))
      {
        // Two or more arguments take the else branch. A single word other than on or off matches
        // neither test below and ends at the final return false.
        if (args.length == 1)
        {
          if (args[0].equalsIgnoreCase("on"))
          {
            if (this.QuietChat.contains(player.getName()))
            {
              this.QuietChat.remove(player.getName());
              player.playEffect(player.getLocation(), Effect.SMOKE, 10);
              player.playSound(player.getLocation(), Sound.ANVIL_LAND, 10.0F, 1.0F);
              player.sendMessage(getConfig().getString("ChatOnMessage"));
              return true;
            }
            player.sendMessage(getConfig().getString("ChatAlreadyOn"));
            return false;
          }
          if (args[0].equalsIgnoreCase("off"))
          {
            if (player.hasPermission("quietchat.use"))
            {
              if (this.QuietChat.contains(player.getName()))
              {
                player.sendMessage(getConfig().getString("ChatAlreadyOff"));
                return false;
              }
              this.QuietChat.add(player.getName());
              player.playEffect(player.getLocation(), Effect.SMOKE, 10);
              player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 10.0F, 1.0F);
              player.sendMessage(getConfig().getString("ChatOffMessage"));
              return true;
            }
            player.sendMessage(getConfig().getString("NoPermissions"));
            return false;
          }
        }
        else
        {
          player.sendMessage(getConfig().getString("TooLeastArguments"));
        }
      }
      else {
        player.sendMessage(getConfig().getString("NoPermissions"));
      }
    }

    return false;
  }
  
  @EventHandler
  public void onInteract(PlayerInteractEvent event)
  {
    Player player = event.getPlayer();
    String WorldName = player.getLocation().getWorld().getName();
    if ((getConfig().getStringList("EnabledWorlds").contains(WorldName)) && (player.hasPermission("quietchat.use")))
    {
      if ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK))
      {
        // Any item of this material triggers the toggle, whatever its name or lore.
        if (event.getMaterial() == Material.getMaterial(getConfig().getString("ChatOnItem")))
        {
          // With no stored time the elapsed value is the whole epoch in milliseconds, so a first
          // click always passes the cooldown check.
          long LastUsed = 0L;
          if (this.Cooldown.containsKey(player.getName())) {
            LastUsed = this.Cooldown.get(player.getName());
          }
          if (System.currentTimeMillis() - LastUsed < this.Time * 1000)
          {
            // Integer division drops any partial second from the elapsed time. For example, with
            // Time 5 and 1300 ms elapsed, this gives 5 - 1 = 4.
            int timeleft = (int)(this.Time - (System.currentTimeMillis() - LastUsed) / 1000L);
            player.sendMessage(getConfig().getString("CooldownMessage").replace("%timeleft%", String.valueOf(timeleft)));
            player.playSound(player.getLocation(), Sound.CLICK, 10.0F, 1.0F);
            return;
          }
          if (!this.QuietChat.contains(player.getName()))
          {
            this.QuietChat.add(player.getName());
            player.playEffect(player.getLocation(), Effect.SMOKE, 10);
            player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 10.0F, 1.0F);
            // Swapping to the other item makes the next click go to the opposite branch, which
            // shows chat again.
            player.getInventory().setItemInHand(this.ChatOffItem);
            player.sendMessage(getConfig().getString("ChatOffMessage"));
            // The timestamp is stored only on a successful toggle, so clicks that are refused or
            // that say "already" do not restart the cooldown.
            this.Cooldown.put(player.getName(), System.currentTimeMillis());
          }
          else
          {
            player.sendMessage(getConfig().getString("ChatAlreadyOff"));
          }
        }
      }
      // Uses the same material match, cooldown and timestamp as the branch above, but in reverse.
      // It removes the name and hands back ChatOnItem.
      if ((player.hasPermission("quietchat.use")) && ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)))
      {
        if (event.getMaterial() == Material.getMaterial(getConfig().getString("ChatOffItem")))
        {
          long LastUsed = 0L;
          if (this.Cooldown.containsKey(player.getName())) {
            LastUsed = this.Cooldown.get(player.getName());
          }
          if (System.currentTimeMillis() - LastUsed < this.Time * 1000)
          {
            int timeleft = (int)(this.Time - (System.currentTimeMillis() - LastUsed) / 1000L);
            player.sendMessage(getConfig().getString("CooldownMessage").replace("%timeleft%", String.valueOf(timeleft)));
            player.playSound(player.getLocation(), Sound.CLICK, 10.0F, 1.0F);
            return;
          }
          if (this.QuietChat.contains(player.getName()))
          {
            this.QuietChat.remove(player.getName());
            player.playEffect(player.getLocation(), Effect.SMOKE, 10);
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 10.0F, 1.0F);
            player.getInventory().setItemInHand(this.ChatOnItem);
            player.sendMessage(getConfig().getString("ChatOnMessage"));
            this.Cooldown.put(player.getName(), System.currentTimeMillis());
          }
          else
          {
            player.sendMessage(getConfig().getString("ChatAlreadyOn"));
          }
        }
      }
    }
  }
  
  @EventHandler
  public void onChat(AsyncPlayerChatEvent event)
  {
    Player sender = event.getPlayer();
    // Every online player who has hidden chat is removed from this message's recipient set, so the
    // message never reaches them.
    for (Player player : Bukkit.getOnlinePlayers()) {
      if (this.QuietChat.contains(player.getName()))
      {
        event.getRecipients().remove(player);
      }
    }
    if (this.QuietChat.contains(sender.getName()))
    {
      // A player who has hidden chat also cannot speak. Cancelling stops delivery to everyone, not
      // only to the players removed above.
      event.setCancelled(true);
      sender.playSound(sender.getLocation(), Sound.ZOMBIE_PIG_ANGRY, 10.0F, 1.0F);
      sender.sendMessage(getConfig().getString("ChatError"));
    }
  }
}
