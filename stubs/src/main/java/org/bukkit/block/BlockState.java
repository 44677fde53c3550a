// Stand-in for the Bukkit API: what a block holds; a plain block holds nothing.
package org.bukkit.block;

public class BlockState {
}
