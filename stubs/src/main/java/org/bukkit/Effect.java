// Stand-in for the Bukkit API: the effects that the plug-ins play.
package org.bukkit;

public enum Effect {
    SMOKE, MOBSPAWNER_FLAMES
}
