// Stand-in for the Bukkit API: a player, whose screen is the console; each line shown starts with [name].
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory(this);
    // Set by the server: granted permissions, the world, and the inventory open in front of the player.
    public final Set<String> permissions = new HashSet<>();
    public World world = new World("world");
    public Inventory open;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void show(String line) {
        out.println("[" + name + "] " + line);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world);
    }

    public boolean hasPermission(String node) {
        // Only granted nodes count here, whereas Bukkit also grants ops and nodes whose default is
        // true.
        return permissions.contains(node);
    }

    public void sendMessage(String message) {
        show("message: " + message);
    }

    public void playEffect(Location location, Effect effect, int data) {
        show("effect: " + effect);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        show("opens " + inventory.getTitle());
    }

    public void closeInventory() {
        if (open != null) {
            show("closes " + open.getTitle());
        }
        open = null;
    }

    // The server sends slots to no client, so there is nothing to send again.
    public void updateInventory() {
    }
}
