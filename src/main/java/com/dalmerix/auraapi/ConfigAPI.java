package com.dalmerix.auraapi;

import com.dalmerix.auraapi.external.ConfigUpdater;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Static helpers for updating a plugin's config.yml and for each plugin's lang.yml. Lang state is
 * kept in concurrent maps keyed by plugin instance.
 */
public class ConfigAPI {

    /**
     * Updates the plugins configuration file.
     * Ignoring any input top category names specified.
     * This is done through ConfigUpdater.
     * <br>
     * See more at {@link ConfigUpdater#update(Plugin, String, File, java.util.List) ConfigUpdater.update()}
     * <br>
     * @param plugin plugin to use resources from
     * @param ignoreCategories list of configuration categories to ignore
     */
    public static void updateConfig(Plugin plugin, String...ignoreCategories) {
        try {
            // The data-folder config.yml is updated through ConfigUpdater, skipping the given
            // top-level categories. An I/O failure is only printed, and the reload below still
            // runs.
            ConfigUpdater.update(plugin, "config.yml", new File(plugin.getDataFolder() + "/config.yml"), Arrays.asList(ignoreCategories));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The reload makes getConfig show the file as updated. Without it, the cached config would
        // keep the old values.
        plugin.reloadConfig();
    }

    /**
     * HashMap containing the file links to lang files.
     */
    private static final Map<Plugin, File> langFile = new ConcurrentHashMap<>();

    /**
     * HashMap containing the configuration file for the language of plugins.
     */
    private static final Map<Plugin, FileConfiguration> lang = new ConcurrentHashMap<>();

    /**
     * Returns the plugins language file configuration.
     * @param plugin the plugin instance
     * @return the plugin's lang configuration
     */
    public static FileConfiguration getLang(Plugin plugin) {
        // This is null until saveDefaultLang has run for the plugin.
        return lang.get(plugin);
    }

    /**
     * Reloads the plugins language configuration file contents.
     * @param plugin the plugin instance
     */
    public static void reloadLang(Plugin plugin) {
        // saveDefaultLang must have run first, so that langFile holds this plugin's file.
        lang.replace(plugin, YamlConfiguration.loadConfiguration(langFile.get(plugin)));
    }

    /**
     * Saves the plugins language configuration file with any changes made via AuraAPI.
     * @param plugin the plugin instance
     */
    public static void saveLang(Plugin plugin) {
        try {
            // Save failures are printed, not thrown, so callers never see them.
            lang.get(plugin).save(langFile.get(plugin));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the plugins default language file if it doesn't exist in the plugin's data folder, then loads it.
     * @param plugin the plugin instance
     */
    public static void saveDefaultLang(Plugin plugin) {
        // The path is recorded on every call, and reloadLang and saveLang use it.
        langFile.put(plugin, new File(plugin.getDataFolder(), "lang.yml"));
        // The bundled lang.yml is copied only when the file is missing, and with replace set to
        // false, so an existing file's edits are kept.
        if (!langFile.get(plugin).exists()) {
            langFile.get(plugin).getParentFile().mkdirs();
            plugin.saveResource("lang.yml", false);
        }
        // An empty configuration is stored before loading. If loading fails, getLang returns an
        // empty or partial configuration instead of null.
        lang.put(plugin, new YamlConfiguration());
        try {
            lang.get(plugin).load(langFile.get(plugin));
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
}
