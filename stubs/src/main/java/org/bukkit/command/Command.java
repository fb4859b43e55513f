// Stand-in for Bukkit's Command (only what AuraAPI and the stand-in server call).
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** Suggestions for the last argument; null lets the server fall back to its own. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return null;
    }
}
