// Stand-in for the Bukkit API: the priorities that the plug-ins use; HIGHEST handlers run last, so they have the last word.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has LOWEST, LOW, HIGH and MONITOR, and MONITOR runs after HIGHEST.
     */
    NORMAL, HIGHEST
}
