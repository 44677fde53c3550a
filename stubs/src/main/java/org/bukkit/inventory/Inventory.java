// Stand-in for the Bukkit API: a titled row of item slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    // The server takes a clicked item out of its slot here.
    public final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * A null material gives false here; Bukkit's throws IllegalArgumentException.
     */
    public boolean contains(Material material) {
        for (ItemStack item : items) {
            if (item != null && item.getType() == material) {
                return true;
            }
        }
        return false;
    }
}
