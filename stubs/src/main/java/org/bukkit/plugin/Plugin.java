// Stand-in for Bukkit's Plugin interface (only what AuraAPI and the stand-in server call).
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    PluginDescriptionFile getDescription();

    String getName();

    File getDataFolder();

    Logger getLogger();

    Server getServer();

    boolean isEnabled();

    FileConfiguration getConfig();

    void reloadConfig();

    void saveResource(String resourcePath, boolean replace);

    InputStream getResource(String filename);

    void onEnable();

    void onDisable();
}
