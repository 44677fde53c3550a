/*
 * Hides or rewrites the join, quit and death broadcasts from boolean switches and message
 * templates in the plugin config, at highest priority so its choice follows lower-priority
 * listeners.
 */
package me.DradeTia.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HideThoseMessages extends JavaPlugin implements Listener {

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		// Together with the save below, this writes any keys that exist only in the bundled
		// defaults into the saved config file.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin (PlayerJoinEvent event) {
		Player join = event.getPlayer();
		// getBoolean yields false for a missing key, so an absent switch hides the message.
		boolean Join = getConfig().getBoolean("Join");
		if (!Join) {
			event.setJoinMessage(null);
		}
		if (Join) {
			// With a template "%join% joined" and display name Steve, the broadcast becomes "Steve
			// joined".
			event.setJoinMessage(getConfig().getString("JoinMessage").replace("%join%", join.getDisplayName()));
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLeave (PlayerQuitEvent event) {
		Player leave = event.getPlayer();
		boolean Leave = getConfig().getBoolean("Leave");
		if (!Leave) {
			event.setQuitMessage(null);
		}
		if (Leave) {
			// Quit templates use the %leave% token instead.
			event.setQuitMessage(getConfig().getString("LeaveMessage").replace("%leave%", leave.getDisplayName()));
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerDeath (PlayerDeathEvent event) {
		Player death = event.getEntity();
		boolean Death = getConfig().getBoolean("Death");
		if (!Death) {
			event.setDeathMessage(null);
		}
		if (Death) {
			// Death templates use %death%, filled with the name of the player who died.
			event.setDeathMessage(getConfig().getString("DeathMessage").replace("%death%", death.getDisplayName()));
		}
	}
}
