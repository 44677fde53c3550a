// Stand-in for the Bukkit API: a world, known by its name.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.server.out.println("[" + name + "] drops " + item);
    }
}
