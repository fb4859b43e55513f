// Stand-in for Bukkit's Server interface (only what AuraAPI and the stand-in server call).
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getName();

    String getBukkitVersion();

    Logger getLogger();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    List<World> getWorlds();

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer[] getOfflinePlayers();

    boolean getOnlineMode();

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
