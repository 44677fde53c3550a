// Stand-in for the Bukkit API: the sounds that the plug-ins play.
package org.bukkit;

public enum Sound {
    ANVIL_BREAK, ANVIL_LAND, CLICK, LEVEL_UP, ORB_PICKUP, ZOMBIE_PIG_ANGRY
}
