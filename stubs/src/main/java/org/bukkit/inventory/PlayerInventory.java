// Stand-in for the Bukkit API: a player's own inventory; the hand is slot 0, the helmet slot 39.
package org.bukkit.inventory;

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

    public void setHelmet(ItemStack item) {
        super.setItem(HELMET, item);
        owner.show("helmet: " + item);
    }
}
