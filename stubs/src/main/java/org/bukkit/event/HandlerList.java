// Stand-in for Bukkit's HandlerList (only what AuraAPI calls).
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

public class HandlerList {
    /** Removes every handler the plug-in registered. */
    public static void unregisterAll(Plugin plugin) {
        ((SimplePluginManager) Bukkit.getPluginManager()).unregisterEvents(plugin);
    }
}
