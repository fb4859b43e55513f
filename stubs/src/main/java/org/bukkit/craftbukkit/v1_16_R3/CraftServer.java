// Stand-in for CraftBukkit's server (v1_16_R3): one world, the plug-ins of a plugins folder, the
// console's commands and the players who joined. Its package name is what AuraAPI reads the
// server version from.
package org.bukkit.craftbukkit.v1_16_R3;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;

public class CraftServer implements Server {
    /** The stand-in plug-ins that a start may ask for, by name, and their main classes. */
    private static final Map<String, String> STAND_INS = Map.of(
            "LuckPerms", "me.lucko.luckperms.standin.LuckPermsPlugin",
            "HolographicDisplays", "com.gmail.filoghost.holographicdisplays.HolographicDisplays",
            "CMI", "com.Zrips.CMI.CMI",
            "WorldEdit", "com.sk89q.worldedit.bukkit.WorldEditPlugin");

    private final File folder;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this, commandMap);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final boolean onlineMode;

    private CraftServer(File folder) {
        this.folder = folder;
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream("server.properties")) {
            properties.load(in);
        } catch (IOException ignored) {
        }
        onlineMode = Boolean.parseBoolean(properties.getProperty("online-mode", "true"));
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers())
            logger.removeHandler(handler);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null)
                    record.getThrown().printStackTrace(System.out);
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Starts a server in the folder: one world, the named stand-in plug-ins, then the jars of
     * folder/plugins, each enabled in turn. Enchantment registration is closed before, as on a
     * real server.
     */
    public static CraftServer start(File folder, String... standIns) {
        CraftServer server = new CraftServer(folder);
        Bukkit.setServer(server);
        Enchantment.stopAcceptingRegistrations();
        server.worlds.add(new CraftWorld("world"));
        List<Plugin> plugins = new ArrayList<>();
        for (String name : standIns) {
            if (!STAND_INS.containsKey(name))
                throw new IllegalArgumentException("No stand-in plug-in " + name + "; there are " + STAND_INS.keySet());
            plugins.add(server.pluginManager.loadPlugin(new PluginDescriptionFile(name, "stand-in", STAND_INS.get(name)), null));
        }
        server.getPluginsFolder().mkdirs();
        plugins.addAll(server.pluginManager.loadPlugins(server.getPluginsFolder()));
        for (Plugin plugin : plugins)
            if (plugin != null)
                server.pluginManager.enablePlugin(plugin);
        server.logger.info("Done! The console takes: join <name> [<texture>], op <name>, deop <name>, as <name> <command>, tab <name> <partial command>, stop, or a command.");
        return server;
    }

    /** Disables the plug-ins, last enabled first. */
    public void stop() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--)
            pluginManager.disablePlugin(plugins[i]);
        scheduler.shutdown();
    }

    /** Runs one console line; false once the line was stop. */
    public boolean runLine(String line) {
        // A tab line keeps its trailing space: it asks for the next word.
        String[] words = (line.trim().startsWith("tab ") ? line.stripLeading() : line.trim()).split(" ", 3);
        switch (words[0]) {
            case "stop":
                stop();
                return false;
            case "join":
                join(words[1], words.length > 2 ? words[2] : null);
                break;
            case "op":
            case "deop":
                getOfflinePlayer(words[1]).setOp(words[0].equals("op"));
                logger.info((words[0].equals("op") ? "Made " : "Made no longer ") + words[1] + " a server operator");
                break;
            case "as":
                playerCommand(getPlayer(words[1]), words[2]);
                break;
            case "tab":
                logger.info("Tab: " + commandMap.tabComplete(getPlayer(words[1]), words.length > 2 ? words[2] : ""));
                break;
            default:
                consoleCommand(line.trim());
        }
        return true;
    }

    /** A player joins: an online player with that texture in the "textures" property of its profile. */
    public CraftPlayer join(String name, String texture) {
        CraftPlayer player = players.computeIfAbsent(name, n -> {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8)), n);
            if (texture != null)
                profile.getProperties().put("textures", new Property("textures", texture));
            return (CraftPlayer) new EntityPlayer(((CraftWorld) worlds.get(0)).getHandle(), profile).getBukkitEntity();
        });
        player.setOnline(true);
        logger.info(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The console runs a command line: ServerCommandEvent first, then the command as the event leaves it. */
    public void consoleCommand(String commandLine) {
        ServerCommandEvent event = new ServerCommandEvent(console, commandLine);
        pluginManager.callEvent(event);
        if (!event.isCancelled())
            dispatchCommand(console, event.getCommand());
    }

    /** A player types "/" + commandLine: PlayerCommandPreprocessEvent first, then the command as the event leaves it. */
    public void playerCommand(Player player, String commandLine) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + commandLine);
        pluginManager.callEvent(event);
        if (!event.isCancelled())
            dispatchCommand(player, event.getMessage().substring(1));
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine))
            return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public String getName() {
        // The name is fixed here, while CraftBukkit's own server reports "CraftBukkit".
        return "Stand-in";
    }

    @Override
    public String getBukkitVersion() {
        return "1.16.5-R0.1-SNAPSHOT";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        // This stub hands out its live list, so adding to the result adds a world; CraftBukkit
        // returns a fresh copy of its worlds.
        return worlds;
    }

    public Player getPlayer(String name) {
        // Only an exact, case-sensitive name of an online player matches here; CraftBukkit's
        // getPlayer also accepts a case-insensitive prefix of an online player's name.
        CraftPlayer player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    /** A player who joined once, or null. */
    @Override
    public CraftPlayer getOfflinePlayer(String name) {
        // A name that never joined gives null in this stub, unlike CraftBukkit, which makes an
        // offline player for any name.
        return players.get(name);
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        // Only players who joined since this start are listed here; CraftBukkit also lists the
        // players found in the world's saved player data.
        return players.values().toArray(new OfflinePlayer[0]);
    }

    @Override
    public boolean getOnlineMode() {
        return onlineMode;
    }
}
