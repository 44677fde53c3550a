// Stand-in for the Bukkit API: a player clicks the air or a block with what is in hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final Material material;
    private final Block clickedBlock;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action, Material material, Block clickedBlock) {
        super(player);
        this.action = action;
        this.material = material;
        this.clickedBlock = clickedBlock;
    }

    public Action getAction() {
        return action;
    }

    /**
     * Can be null here; Bukkit's gives AIR for an empty hand.
     */
    public Material getMaterial() {
        return material;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
