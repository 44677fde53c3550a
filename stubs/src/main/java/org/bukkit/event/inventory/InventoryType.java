// Stand-in for the Bukkit API: the kinds of slot that a click can land on.
package org.bukkit.event.inventory;

public class InventoryType {
    public enum SlotType {
        /**
         * Bukkit also has RESULT, QUICKBAR, OUTSIDE and others.
         */
        ARMOR, CONTAINER
    }
}
