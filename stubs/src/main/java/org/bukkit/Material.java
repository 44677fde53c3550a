// Stand-in for the Bukkit API: the materials that the plug-ins and their configs name.
package org.bukkit;

/**
 * Only the listed materials exist here, so getMaterial gives null for other names that Bukkit
 * knows, such as STONE.
 */
public enum Material {
    AIR, BEACON, BEDROCK, BOOKSHELF, BRICK, CACTUS, CHEST, CLAY, COAL_BLOCK, COAL_ORE, DIAMOND_BLOCK,
    DIAMOND_ORE, DISPENSER, EMERALD, EMERALD_BLOCK, EMERALD_ORE, ENDER_CHEST, ENDER_STONE, FURNACE,
    GLOWSTONE, GOLD_BLOCK, GOLD_ORE, GRAVEL, HARD_CLAY, HAY_BLOCK, HUGE_MUSHROOM_2, IRON_BLOCK, IRON_ORE,
    JUKEBOX, LAPIS_BLOCK, LAPIS_ORE, LEATHER_HELMET, LEAVES, LOG, MELON_BLOCK, MOB_SPAWNER,
    MOSSY_COBBLESTONE, MYCEL, NETHERRACK, NETHER_BRICK, OBSIDIAN, PISTON_BASE, PISTON_STICKY_BASE,
    PUMPKIN, QUARTZ_BLOCK, QUARTZ_ORE, REDSTONE, REDSTONE_BLOCK, REDSTONE_LAMP_OFF, SAND, SANDSTONE,
    SMOOTH_BRICK, SOUL_SAND, SPONGE, STAINED_GLASS, TNT, WORKBENCH;

    public boolean isBlock() {
        return this != EMERALD && this != LEATHER_HELMET && this != REDSTONE;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
