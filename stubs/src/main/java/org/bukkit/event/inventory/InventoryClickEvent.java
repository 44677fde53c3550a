// Stand-in for the Bukkit API: a click on a slot; unless cancelled, the item is taken out of it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player player;
    private final Inventory inventory;
    private final int rawSlot;
    private final InventoryType.SlotType slotType;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory inventory, int rawSlot, InventoryType.SlotType slotType,
            ItemStack currentItem) {
        this.player = player;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
        this.slotType = slotType;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    /**
     * The item is fixed when the event is built, unlike Bukkit, whose getCurrentItem reads the
     * clicked slot and has a setCurrentItem.
     */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
