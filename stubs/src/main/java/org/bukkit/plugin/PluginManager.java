// Stand-in for Bukkit's PluginManager interface (only what AuraAPI and the stand-in server call).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {
    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    void enablePlugin(Plugin plugin);

    void disablePlugin(Plugin plugin);

    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    Permission getPermission(String name);

    /** Throws IllegalArgumentException when a permission of that name is already there. */
    void addPermission(Permission perm);

    void removePermission(Permission perm);
}
