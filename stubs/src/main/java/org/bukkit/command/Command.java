// Stand-in for the Bukkit API: a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String name;
    // Read by the server: the usage shown when onCommand returns false, and who handles the command.
    public final String usage;
    public final JavaPlugin owner;

    public Command(String name, String usage, JavaPlugin owner) {
        this.name = name;
        this.usage = usage;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }
}
