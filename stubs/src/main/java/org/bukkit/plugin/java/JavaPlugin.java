// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class. Its no-argument constructor
// already knows the description, data folder (plugins/<name>/) and logger, as on a real server.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarFile;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static Server nextServer;
    private static PluginDescriptionFile nextDescription;
    private static File nextFile;

    private final Server server = nextServer;
    private final PluginDescriptionFile description = nextDescription;
    private final File file = nextFile;
    private final File dataFolder;
    private final Logger logger;
    private boolean enabled;
    private FileConfiguration config;

    protected JavaPlugin() {
        dataFolder = new File(((CraftServer) server).getPluginsFolder(), description.getName());
        String prefix = "[" + description.getName() + "] ";
        logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(server.getLogger());
    }

    /** Called by the plug-in manager just before it constructs a plug-in's main class. */
    public static void prepare(Server server, PluginDescriptionFile description, File file) {
        nextServer = server;
        nextDescription = description;
        nextFile = file;
    }

    /**
     * Unlike Bukkit, which finds the plug-in that owns the class loader of clazz, this stub
     * returns the first plug-in from the plug-in manager that is an instance of clazz.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins())
            if (clazz.isInstance(plugin))
                return clazz.cast(plugin);
        throw new IllegalArgumentException(clazz + " is not a loaded plug-in");
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Runs onEnable or onDisable when the state changes. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        Command command = ((CraftServer) server).getCommandMap().getCommand(name);
        return command instanceof PluginCommand && ((PluginCommand) command).getPlugin() == this ? (PluginCommand) command : null;
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    @Override
    public void reloadConfig() {
        // This stub only reads config.yml from the data folder, while Bukkit also sets the
        // config.yml inside the jar as the defaults of the loaded configuration.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists())
            saveResource("config.yml", false);
    }

    /** Copies an entry of the plug-in's jar into its data folder; an existing file is kept unless replace. */
    @Override
    public void saveResource(String resourcePath, boolean replace) {
        InputStream in = getResource(resourcePath);
        if (in == null)
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        File out = new File(dataFolder, resourcePath);
        try (InputStream stream = in) {
            if (resourcePath.endsWith("/")) {
                out.mkdirs();
            } else if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(stream, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            logger.severe("Could not save " + out + ": " + e);
        }
    }

    /** An entry of the plug-in's jar, or null. */
    @Override
    public InputStream getResource(String filename) {
        if (file == null)
            return null;
        try (JarFile jar = new JarFile(file)) {
            ZipEntry entry = jar.getEntry(filename);
            return entry == null ? null : new ByteArrayInputStream(jar.getInputStream(entry).readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
