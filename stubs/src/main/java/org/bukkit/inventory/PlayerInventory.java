// Stand-in for the Bukkit API: a player's own inventory; the hand is slot 0, the helmet slot 39.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
    public static final int HELMET = 39;
    private final Player owner;

    public PlayerInventory(Player owner) {
        super(40, "Inventory");
        this.owner = owner;
    }

    public void setItem(int slot, ItemStack item) {
        super.setItem(slot, item);
        owner.show("slot " + slot + ": " + item);
    }

    public void setItemInHand(ItemStack item) {
        super.setItem(0, item);
        owner.show("hand: " + item);
    }

    public ItemStack getHelmet() {
        return getItem(HELMET);
    }

    // Puts the item into the first empty slot below the armour; with none, it is handed back.
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        // Never merges into a matching stack, unlike Bukkit; only empty slots are used.
        int slot = Arrays.asList(items).subList(0, 36).indexOf(null);
        if (slot < 0) {
            left.put(0, item);
        } else {
            setItem(slot, item);
        }
        return left;
    }

    public void setHelmet(ItemStack item) {
        super.setItem(HELMET, item);
        owner.show("helmet: " + item);
    }
}
