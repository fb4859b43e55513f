/*
 * Bundles static helpers for a Bukkit plugin, none of which keep state between calls. The server's
 * version string is read from the package name of the running server class. It drives the
 * reflective lookups of NMS and CraftBukkit classes, the choice of a version-specific command
 * sender, the legacy checks and several branches of the mob texture lookup. Other helpers color
 * chat text with ampersand codes, reach into the plugin manager's private command map to add or
 * drop commands, open enchantment registration before registering, and compute cuboid centers,
 * sizes and random standable spots. The rest convert UUIDs to and from four ints, send title
 * packets through NMS objects, and map a living entity's type and variant to a fixed string
 * constant.
 */
package com.dalmerix.auraapi;

import com.dalmerix.auraapi.nms.sender.ICommandSender;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_10_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_11_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_12_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_13_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_13_R2;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_14_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_15_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_16_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_16_R2;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_16_R3;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_17_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_8_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_8_R2;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_8_R3;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_9_R1;
import com.dalmerix.auraapi.nms.sender.versions.AuraCommandSender_v1_9_R2;
import com.dalmerix.auraapi.objects.Pair;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bee;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Llama;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Strider;
import org.bukkit.entity.TraderLlama;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

/**
 * Holds no fields and every member is static, so each helper works out what it needs, such as the
 * server version, again on every call rather than caching it.
 */
public class AuraAPI {

    /**
     * Gets the command sender for the running server version.
     *
     * @param plugin the plugin
     * @return the sender
     */
    @Nonnull
    @SuppressWarnings("unchecked")
    public static ICommandSender.AuraCommandSender getCommandSender(@Nonnull Plugin plugin) {
        // Each class's simple name is "AuraCommandSender_" (18 characters) followed by a version
        // tag, so substring(18) turns AuraCommandSender_v1_16_R3 into "v1_16_R3" for comparison
        // with getServerVersionWithR. The order of the list does not affect which class wins,
        // because at most one name can match a given server version.
        List<Class<? extends ICommandSender>> versions = Arrays.asList(
                AuraCommandSender_v1_8_R1.class,
                AuraCommandSender_v1_8_R2.class,
                AuraCommandSender_v1_8_R3.class,
                AuraCommandSender_v1_9_R1.class,
                AuraCommandSender_v1_9_R2.class,
                AuraCommandSender_v1_10_R1.class,
                AuraCommandSender_v1_11_R1.class,
                AuraCommandSender_v1_12_R1.class,
                AuraCommandSender_v1_13_R1.class,
                AuraCommandSender_v1_13_R2.class,
                AuraCommandSender_v1_14_R1.class,
                AuraCommandSender_v1_15_R1.class,
                AuraCommandSender_v1_16_R1.class,
                AuraCommandSender_v1_16_R2.class,
                AuraCommandSender_v1_16_R3.class,
                AuraCommandSender_v1_17_R1.class
        );
        // The "not supported" RuntimeException thrown by orElseThrow is itself caught by the
        // RuntimeException branch below and wrapped again, so callers receive a RuntimeException
        // whose cause carries the version message.
        try {
            // The matching class is instantiated reflectively through its public constructor
            // taking a Plugin, and the sender is taken from that fresh instance. A version class
            // without such a public constructor fails here with NoSuchMethodException, and a
            // constructor that throws surfaces as InvocationTargetException.
            return versions.stream()
                    .filter(version -> version.getSimpleName().substring(18).equals(getServerVersionWithR()))
                    .findFirst().orElseThrow(() ->
                            new RuntimeException("The server version " + getServerVersionWithR() + " is not supported yet!"))
                    .getConstructor(Plugin.class)
                    .newInstance(plugin).getSender();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | RuntimeException ex) {
            // Every reflective failure becomes unchecked, so callers never see a checked exception
            // from this method.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets a string with colored texts
     *
     * @param msg String (uncolored)
     * @return String (colored)
     */
    @Nonnull
    public static String color(@Nonnull String msg) {
        // Each '&' that is followed by a valid color or format code character is turned into the
        // section-sign code Bukkit renders; for example "&cHi" becomes red "Hi", while an '&'
        // followed by any other character stays as it is.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Gets a list of string with colored texts
     *
     * @param msgs List of String (uncolored)
     * @return List of String (colored)
     */
    @Nonnull
    public static List<String> colorList(@Nonnull List<String> msgs) {
        // Builds a new list in the same order and leaves the input list untouched; an empty input
        // gives an empty list.
        List<String> newMsgs = new ArrayList<>();
        for (String s : msgs) newMsgs.add(color(s));
        return newMsgs;
    }

    /**
     * Gets a list of string with colored texts with <b>toReplace</b> changed to <b>replacement</b>
     *
     * @param msgs     List of String (uncolored)
     * @param toReplace String
     * @param replacement String
     * @return List of String (colored)
     */
    @Nonnull
    public static List<String> colorList(@Nonnull List<String> msgs, @Nonnull String toReplace, @Nonnull String replacement) {
        List<String> newMsgs = new ArrayList<>();
        // The replacement happens before coloring, so color codes inside the replacement are
        // translated too. For example, with toReplace "%p" and replacement "&aSteve", the line "Hi
        // %p" becomes "Hi " followed by a green "Steve". String.replace is literal, not a regex,
        // and hits every occurrence.
        for (String s : msgs) newMsgs.add(color(s.replace(toReplace, replacement)));
        return newMsgs;
    }

    /**
     * Warns the msg when the debug mode is on
     *
     * @param plugin Plugin
     * @param msg String
     */
    public static void debug(@Nonnull Plugin plugin, @Nonnull String msg) {
        // The config is read on every call; when the "general.debug" path is absent, getBoolean
        // yields false and nothing is logged. Messages go out at warning level through the
        // plugin's own logger.
        if (plugin.getConfig().getBoolean("general.debug"))
            plugin.getLogger().warning(msg);
    }

    /**
     * Gets a NMS class without version signature
     *
     * @param className the name of the class.
     * @return the Class
     *
     * @throws ClassNotFoundException if the class was not found
     */
    public static Class<?> getNMSClass(@Nonnull String className) throws ClassNotFoundException {
        // Builds the versioned package name at run time, so "Packet" on a v1_16_R3 server loads
        // net.minecraft.server.v1_16_R3.Packet. A name that does not exist in that package throws
        // ClassNotFoundException to the caller.
        return Class.forName("net.minecraft.server." + getServerVersionWithR() + "." + className);
    }

    /**
     * Gets a CraftBukkit class without version signature
     *
     * @param className the name of the class
     * @return the Class
     *
     * @throws ClassNotFoundException if the class was not found
     */
    public static Class<?> getCBClass(@Nonnull String className) throws ClassNotFoundException {
        // Same scheme for CraftBukkit, where the name may include sub-packages:
        // "util.CraftChatMessage" becomes org.bukkit.craftbukkit.v1_16_R3.util.CraftChatMessage on
        // a v1_16_R3 server.
        return Class.forName("org.bukkit.craftbukkit." + getServerVersionWithR() + "." + className);
    }

    /**
     * Gets the name of the server (from server.properties)
     *
     * @return the name
     */
    @Nonnull
    public static String getServerName() {
        // The path is relative to the process's working directory, which is normally the server
        // root.
        File file = new File("server.properties");
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            props.load(in);
            // When the key is absent, "Unknown" is stored and the whole file is rewritten from the
            // loaded Properties. Later calls then read the stored value, but comments and key
            // order in the file are not kept by Properties.store.
            String name = props.getProperty("server-name");
            if (name == null) {
                props.setProperty("server-name", "Unknown");
                // The output stream is opened while the input stream of the outer try is still
                // open; both are closed by their try-with-resources blocks, inner first.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    props.store(out, null);
                }
                name = "Unknown";
            }
            return name;
        } catch (IOException e) {
            // Any read or write failure, including an absent server.properties, yields "Unknown"
            // without creating or changing the file.
            return "Unknown";
        }
    }

    /**
     * Gets the version of the server (e.g. v1_15_R1)
     *
     * @return the version with revision
     */
    @Nonnull
    public static String getServerVersionWithR() {
        // Joins the two parts with an underscore, e.g. "v1_16" + "_" + "R3" gives "v1_16_R3", the
        // tag used by the NMS and CraftBukkit class paths and by getCommandSender.
        return getServerVersion() + "_" + getServerVersionR();
    }

    /**
     * Gets the version of the server (e.g. v1_15)
     *
     * @return the version
     */
    @Nonnull
    public static String getServerVersion() {
        // The server class lives in a package like org.bukkit.craftbukkit.v1_16_R3. Splitting on
        // dots gives index 3 = "v1_16_R3", and splitting that on "_" gives ["v1", "16", "R3"], of
        // which the first two are rejoined as "v1_16". This relies on the server class being in
        // such a versioned package.
        String[] ver = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3].split("_");
        return ver[0] + "_" + ver[1];
    }

    /**
     * Gets the revision of the server (e.g. R1)
     *
     * @return the revision
     */
    @Nonnull
    public static String getServerVersionR() {
        // Same split as getServerVersion, taking index 2 of "v1_16_R3".split("_"), which is "R3".
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3].split("_")[2];
    }

    /**
     * Saves the folder of the plugin with all items inside
     *
     * @param plugin Plugin
     * @param folder The folder name
     */
    public static void saveResources(@Nonnull Plugin plugin, @Nonnull String folder) {
        try {
            // The code source of the plugin's main class points at the plugin jar, whose entries
            // are scanned below; a null code source means nothing is saved.
            CodeSource src = plugin.getClass().getProtectionDomain().getCodeSource();
            if (src != null) {
                // Reads the jar as a zip stream and visits every entry once, from first to last.
                try (ZipInputStream zip = new ZipInputStream(src.getLocation().openStream())) {
                    ZipEntry e = zip.getNextEntry();
                    while (e != null) {
                        // This is a plain prefix match on the entry name, so folder "lang" matches
                        // "lang/en.yml" but also a file such as "language.yml". The false argument
                        // tells saveResource not to overwrite files that already exist in the data
                        // folder.
                        if (e.getName().startsWith(folder)) plugin.saveResource(e.getName(), false);
                        e = zip.getNextEntry();
                    }
                }
            }
        } catch (IOException e) {
            // An I/O failure stops the scan; entries saved before it stay on disk, and the trace
            // is printed rather than thrown.
            e.printStackTrace();
        }
    }

    /**
     * Returns true if the server is legacy (< 1.13)
     *
     * @return boolean
     */
    public static boolean isLegacy() {
        // Compares case-insensitively through the deprecated overload; e.g. "v1_12" gives true,
        // while "v1_13" and later give false.
        return equalsOne(getServerVersion(), "v1_8", "v1_9", "v1_10", "v1_11", "v1_12");
    }

    /**
     * Returns true if the server is online-mode or runs behind bungee
     *
     * @return boolean
     */
    public static boolean isOnlineMode() {
        // Online mode answers first; only an offline-mode server goes on to read spigot.yml.
        if (Bukkit.getServer().getOnlineMode()) return true;
        return isBungee();
    }

    /**
     * Returns true if bungee is enable (checks from spigot.yml)
     *
     * @return boolean
     */
    public static boolean isBungee() {
        // Reads spigot.yml from the working directory on every call; an absent file or an absent
        // settings.bungeecord key both give false.
        if (!new File("spigot.yml").exists()) return false;
        return YamlConfiguration.loadConfiguration(new File("spigot.yml")).getBoolean("settings.bungeecord");
    }

    /**
     * Returns true if equals one of <b>values</b> (ignores Case)
     *
     * @param equaler String
     * @param values  String
     * @return boolean
     */
    @Deprecated
    public static boolean equalsOne(String equaler, String... values) {
        // Delegates with ignoreCase set to true.
        return equalsOne(equaler, true, values);
    }

    /**
     * Returns true if equals one of <b>values</b>
     *
     * @param equaler    String
     * @param ignoreCase Boolean
     * @param values     String
     * @return boolean
     */
    public static boolean equalsOne(@Nonnull String equaler, boolean ignoreCase, @Nonnull String... values) {
        // Returns at the first match, so later values are not examined; an empty values array
        // yields false. With ignoreCase false, ("v1_8", false, "V1_8") is false.
        for (String value : values)
            if ((ignoreCase && equaler.equalsIgnoreCase(value)) || (!ignoreCase && equaler.equals(value)))
                return true;
        return false;
    }

    /**
     * Returns false if not equals one of <b>values</b> (ignores Case)
     *
     * @param equaler String
     * @param values  String
     * @return boolean
     */
    @Deprecated
    public static boolean equalsAll(String equaler, String... values) {
        // Delegates with ignoreCase set to true.
        return equalsAll(equaler, true, values);
    }

    /**
     * Returns false if not equals one of <b>values</b>
     *
     * @param equaler    String
     * @param ignoreCase Boolean
     * @param values     String
     * @return boolean
     */
    public static boolean equalsAll(@Nonnull String equaler, boolean ignoreCase, @Nonnull String... values) {
        // Returns false at the first value that differs, so it is true only when every value
        // equals the input. An empty values array yields true; ("a", true, "A", "a") is true, and
        // ("a", false, "A", "a") is false.
        for (String value : values)
            if ((ignoreCase && !equaler.equalsIgnoreCase(value)) || (!ignoreCase && !equaler.equals(value)))
                return false;
        return true;
    }

    /**
     * The plugin argument is not used; this only forwards to the one-argument form.
     */
    @Deprecated
    public static boolean registerPermission(Plugin plugin, Permission perm) {
        return registerPermission(perm);
    }

    /**
     * Registers a permission
     *
     * @param perm Permission
     * @return Boolean
     */
    public static boolean registerPermission(@Nonnull Permission perm) {
        // Bukkit's addPermission throws IllegalArgumentException when a permission with the same
        // name is already registered, so a duplicate registration returns false instead of
        // propagating.
        try {
            Bukkit.getPluginManager().addPermission(perm);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Returns true whenever removePermission returns normally; false only if it throws
     * IllegalArgumentException.
     */
    public static boolean unregisterPermission(@Nonnull Permission perm) {
        try {
            Bukkit.getPluginManager().removePermission(perm);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Creates a plugin command
     *
     * @param plugin Plugin
     * @param name   String
     * @return PluginCommand
     */
    @Nullable
    public static PluginCommand getCommand(@Nonnull Plugin plugin, @Nonnull String name) {
        // Stays null when any reflective step fails, so callers must be ready for a null command.
        PluginCommand command = null;
        try {
            // PluginCommand's (String, Plugin) constructor is not public, so it is looked up as a
            // declared constructor and made accessible before use.
            Constructor<PluginCommand> c = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
            c.setAccessible(true);
            // The command is only created here, bound to the given plugin as owner; it is not yet
            // in the server's command map until passed to registerCommand.
            command = c.newInstance(name, plugin);
        } catch (SecurityException | IllegalArgumentException | IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            Bukkit.getLogger().severe(e.toString());
        }
        return command;
    }

    /**
     * The plugin argument is not used; this only forwards to the two-argument form.
     */
    @Deprecated
    public static boolean registerCommand(Plugin plugin, String prefix, Command cmd) {
        return registerCommand(prefix, cmd);
    }

    /**
     * Registers a command
     *
     * @param cmd    Command
     * @param prefix String
     * @return boolean
     */
    public static boolean registerCommand(@Nonnull String prefix, @Nonnull Command cmd) {
        try {
            // Reads the private commandMap field of SimplePluginManager. If
            // Bukkit.getPluginManager() is not a SimplePluginManager, f.get throws
            // IllegalArgumentException, which lands in the "Bad arguments" branch below.
            Field f = SimplePluginManager.class.getDeclaredField("commandMap");
            f.setAccessible(true);
            SimpleCommandMap cmdMap = (SimpleCommandMap) f.get(Bukkit.getPluginManager());
            // Locks on the map object itself so that this registration does not interleave with
            // other code that also synchronizes on it.
            synchronized (cmdMap) {
                // The prefix is the fallback namespace, so the command is also known as
                // "prefix:name". The boolean returned by register is not used, so a true result
                // from this method only means no exception occurred.
                cmdMap.register(prefix, cmd);
            }
            return true;
        } catch (NoSuchFieldException ex) {
            Bukkit.getLogger().severe("commandMap field does not exist in SimplePluginManager!");
        } catch (SecurityException ex) {
            Bukkit.getLogger().severe("SecurityException accessing commandMap in SimplePluginManager!");
        } catch (IllegalArgumentException ex) {
            Bukkit.getLogger().severe("Bad arguments passed to register method in SimplePluginManager!");
        } catch (IllegalAccessException ex) {
            Bukkit.getLogger().severe("IllegalAccessException in SimplePluginManager!");
        }
        // Reached only after one of the catch blocks has logged its message.
        return false;
    }

    /**
     * Unregisters a command
     *
     * @param cmd Command
     * @return boolean
     */
    public static boolean unregisterCommand(@Nonnull Command cmd) {
        // Uses the same reflective access to the private command map as registerCommand, with the
        // same failure branches.
        try {
            Field f = SimplePluginManager.class.getDeclaredField("commandMap");
            f.setAccessible(true);
            SimpleCommandMap cmdMap = (SimpleCommandMap) f.get(Bukkit.getPluginManager());
            synchronized (cmdMap) {
                // Removes every known-command entry whose value equals cmd, so the plain label,
                // the prefixed label and any alias keys all go at once. The Command object's own
                // state is left untouched.
                cmdMap.getKnownCommands().values().removeIf(cmd::equals);
            }
            // Also returns true when no entry matched, since removeIf's result is not checked.
            return true;
        } catch (NoSuchFieldException ex) {
            Bukkit.getLogger().severe("commandMap field does not exist in SimplePluginManager!");
        } catch (SecurityException ex) {
            Bukkit.getLogger().severe("SecurityException accessing commandMap in SimplePluginManager!");
        } catch (IllegalArgumentException ex) {
            Bukkit.getLogger().severe("Bad arguments passed to register method in SimplePluginManager!");
        } catch (IllegalAccessException ex) {
            Bukkit.getLogger().severe("IllegalAccessException in SimplePluginManager!");
        }
        return false;
    }

    /**
     * Sets the static acceptingNew field of Enchantment to true, passing null as the instance
     * because the field is static; Enchantment.registerEnchantment refuses new entries unless this
     * flag is set.
     */
    public static void allowNewEnchantments() {
        try {
            Field field = Enchantment.class.getDeclaredField("acceptingNew");
            field.setAccessible(true);
            field.set(null, true);
        } catch (IllegalArgumentException | IllegalAccessException | NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reflective opening happens only when registration is currently closed, so repeated calls
     * skip it once the flag is set.
     */
    public static void registerEnchantment(Enchantment enchantment) {
        if (!Enchantment.isAcceptingRegistrations())
            allowNewEnchantments();
        try {
            // An IllegalArgumentException from registerEnchantment, such as for an enchantment
            // that is already registered, is discarded, so the caller gets no signal either way.
            Enchantment.registerEnchantment(enchantment);
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Gets the center of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Location of the center
     */
    @Nonnull
    public static Location getMiddle(@Nonnull Pair<Location, Location> region) {
        // Unwraps the pair into its two corners; which corner is getOne and which is getTwo does
        // not matter, because every calculation below uses min and max.
        return AuraAPI.getMiddle(region.getOne(), region.getTwo());
    }

    /**
     * Gets the center's X position of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Location's X position of the center
     */
    public static double getMiddleX(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getMiddleX(region.getOne(), region.getTwo());
    }

    /**
     * Gets the center's Y position of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Location's Y position of the center
     */
    public static double getMiddleY(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getMiddleY(region.getOne(), region.getTwo());
    }

    /**
     * Gets the center's Z position of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Location's Z position of the center
     */
    public static double getMiddleZ(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getMiddleZ(region.getOne(), region.getTwo());
    }

    /**
     * Gets the X length of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return X length
     */
    public static double getLengthX(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getLengthX(region.getOne(), region.getTwo());
    }

    /**
     * Gets the Y length of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Y length
     */
    public static double getLengthY(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getLengthY(region.getOne(), region.getTwo());
    }

    /**
     * Gets the Z length of two locations located diagonally of a cuboid
     *
     * @param region The diagonal locations
     * @return Z length
     */
    public static double getLengthZ(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getLengthZ(region.getOne(), region.getTwo());
    }

    /**
     * Gets the center of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Location of the center
     */
    @Nonnull
    public static Location getMiddle(@Nonnull Location first, @Nonnull Location second) {
        // The world is taken from first only; second's world is not consulted, so both corners are
        // assumed to be in the same world.
        return new Location(first.getWorld(),
                AuraAPI.getMiddleX(first, second),
                AuraAPI.getMiddleY(first, second),
                AuraAPI.getMiddleZ(first, second));
    }

    /**
     * Gets the center's X position of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Location's X position of the center
     */
    public static double getMiddleX(@Nonnull Location first, @Nonnull Location second) {
        // Works on block coordinates and adds half the inclusive block count to the lower block.
        // For corners at x 2 and 5, the length is 4, so the result is 2 + 2.0 = 4.0, the midpoint
        // of the span from x 2 to x 6. For a single block at x 7 the result is 7 + 0.5 = 7.5, its
        // center.
        return Math.min(first.getBlockX(),
                second.getBlockX()) + (AuraAPI.getLengthX(first, second)) / 2.0;
    }

    /**
     * Gets the center's Y position of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Location's Y position of the center
     */
    public static double getMiddleY(@Nonnull Location first, @Nonnull Location second) {
        // Same calculation on Y: blocks 60 and 64 give length 5 and center 60 + 2.5 = 62.5.
        return Math.min(first.getBlockY(),
                second.getBlockY()) + (AuraAPI.getLengthY(first, second)) / 2.0;
    }

    /**
     * Gets the center's Z position of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Location's Z position of the center
     */
    public static double getMiddleZ(@Nonnull Location first, @Nonnull Location second) {
        // Same calculation on Z, using getBlockZ so fractional parts of the corners are dropped
        // first.
        return Math.min(first.getBlockZ(),
                second.getBlockZ()) + (AuraAPI.getLengthZ(first, second)) / 2.0;
    }

    /**
     * Gets the X length of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return X length
     */
    public static double getLengthX(@Nonnull Location first, @Nonnull Location second) {
        // Counts blocks inclusively, so the length is never below 1. For example, blocks 2 and 5
        // give 5 - 2 + 1 = 4, and blocks -3 and 1 give 1 - (-3) + 1 = 5. The arithmetic is int and
        // is widened to double on return.
        return Math.max(first.getBlockX(),
                second.getBlockX()) - Math.min(first.getBlockX(),
                second.getBlockX()) + 1;
    }

    /**
     * Gets the Y length of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Y length
     */
    public static double getLengthY(@Nonnull Location first, @Nonnull Location second) {
        // Inclusive block count on Y, computed the same way as getLengthX.
        return Math.max(first.getBlockY(),
                second.getBlockY()) - Math.min(first.getBlockY(),
                second.getBlockY()) + 1;
    }

    /**
     * Gets the Z length of two locations located diagonally of a cuboid
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Z length
     */
    public static double getLengthZ(@Nonnull Location first, @Nonnull Location second) {
        // Inclusive block count on Z, computed the same way as getLengthX.
        return Math.max(first.getBlockZ(),
                second.getBlockZ()) - Math.min(first.getBlockZ(),
                second.getBlockZ()) + 1;
    }

    /**
     * Gets one of the locations in the two locations located diagonally of a cuboid (includes air)
     *
     * @param region The diagonal locations
     * @return Location in between the locations
     */
    @Nonnull
    public static Location getLocation(@Nonnull Pair<Location, Location> region) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getLocation(region.getOne(), region.getTwo());
    }

    /**
     * Gets one of the locations in the two locations located diagonally of a cuboid (includes air)
     *
     * @param first  One of the locations located diagonally of a cuboid
     * @param second The other location located diagonally of a cuboid
     * @return Location in between the locations
     */
    @Nullable
    public static Location getLocation(@Nonnull Location first, @Nonnull Location second) {

        // These bounds are the raw coordinates floored, so they are the corners' blocks, as
        // getBlockX gives them, also below zero.
        int maxX = (int) Math.floor(Math.max(first.getX(), second.getX()));
        int minX = (int) Math.floor(Math.min(first.getX(), second.getX()));

        int maxZ = (int) Math.floor(Math.max(first.getZ(), second.getZ()));
        int minZ = (int) Math.floor(Math.min(first.getZ(), second.getZ()));

        int maxY = (int) Math.floor(Math.max(first.getY(), second.getY()));
        int minY = (int) Math.floor(Math.min(first.getY(), second.getY()));

        // Scans the whole cuboid, doing three block lookups for every cell, so the cost grows with
        // volume; a 10 by 10 by 10 region means 1000 cells and 3000 getBlock calls.
        List<Location> locs = new ArrayList<>();

        // All three ranges are inclusive of both bounds; cells are visited column by column, with
        // x outermost and y innermost.
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {

                    // A cell qualifies as a standing spot when the block beneath is occluding, the
                    // cell itself is not, and the block above has type name AIR. The checks at y -
                    // 1 and y + 1 reach one block beyond the cuboid's lowest and highest Y.
                    Location loc1 = new Location(first.getWorld(), x, y - 1, z);
                    Location loc2 = new Location(first.getWorld(), x, y, z);
                    Location loc3 = new Location(first.getWorld(), x, y + 1, z);
                    if (loc1.getBlock().getType().isOccluding()
                            && !loc2.getBlock().getType().isOccluding()
                            && loc3.getBlock().getType().name() == "AIR")
                        locs.add(loc2);

                }
            }
        }

        // A region with no qualifying cell yields null.
        if (locs.isEmpty()) return null;
        // Picks uniformly: Math.random() is in [0, 1), so the index runs from 0 to size - 1. For
        // example, with 3 candidates and a draw of 0.7, floor(2.1) = 2 picks the last. The
        // returned location sits on the block's integer corner, not its center.
        return locs.get((int) Math.floor(Math.random() * locs.size()));
    }

    /**
     * Gets one of the locations in the two locations located diagonally of a cuboid (includes air)
     *
     * @param region   The diagonal locations
     * @param attempts Number of tries to find a location before giving up
     * @return Location in between the locations
     */
    @Nonnull
    public static Location getOptimizedLocation(@Nonnull Pair<Location, Location> region, int attempts) {
        // Delegates to the two-location form with the pair's corners.
        return AuraAPI.getOptimizedLocation(region.getOne(), region.getTwo(), attempts);
    }

    /**
     * Gets one of the locations in the two locations located diagonally of a cuboid (includes air)
     *
     * @param first    One of the locations located diagonally of a cuboid
     * @param second   The other location located diagonally of a cuboid
     * @param attempts Number of tries to find a location before giving up
     * @return Location in between the locations
     */
    @Nullable
    public static Location getOptimizedLocation(@Nonnull Location first, @Nonnull Location second, int attempts) {
        // Starts the attempt counter at 0, so an attempts value of 0 or below returns null at once
        // without touching any block.
        return getOptimizedLocation(first, second, 0, attempts);
    }

    @Nullable
    private static Location getOptimizedLocation(@Nonnull Location first, @Nonnull Location second, int attempt, int attempts) {
        // Recursion base case: each failed column adds one call frame, so attempts also bounds the
        // recursion depth.
        if (attempt >= attempts) return null;

        // Draws one random column inside the cuboid. getLengthX uses getBlockX and the offset
        // floors getX, which agree. For example, corners at x 2.3 and 5.9 give length 4 and offset
        // 2, so x lands in 2..5; z is chosen the same way.
        int x = ((int) Math.floor(Math.random() * (AuraAPI.getLengthX(first, second))))
                + (int) Math.floor(Math.min(first.getX(), second.getX()));
        int z = ((int) Math.floor(Math.random() * (AuraAPI.getLengthZ(first, second))))
                + (int) Math.floor(Math.min(first.getZ(), second.getZ()));

        // Only the drawn column is scanned per attempt, across the full inclusive Y range, which
        // makes an attempt far cheaper than getLocation's scan of the whole cuboid.
        List<Location> locs = new ArrayList<>();
        for (int y = (int) Math.floor(Math.min(first.getY(), second.getY()));
             y <= (int) Math.floor(Math.max(first.getY(), second.getY())); y++) {

            // Same three-block test as in getLocation: occluding block below, non-occluding cell,
            // and a block named AIR above.
            Location loc1 = new Location(first.getWorld(), x, y - 1, z);
            Location loc2 = new Location(first.getWorld(), x, y, z);
            Location loc3 = new Location(first.getWorld(), x, y + 1, z);
            if (loc1.getBlock().getType().isOccluding()
                    && !loc2.getBlock().getType().isOccluding()
                    && loc3.getBlock().getType().name() == "AIR")
                locs.add(loc2);
        }
        // An empty column triggers a fresh attempt with a newly drawn x and z, and counts toward
        // the limit.
        try {
            if (locs.isEmpty())
                return getOptimizedLocation(first, second, attempt + 1, attempts);
        } catch (StackOverflowError e) {
            // Out of stack before the attempts run out: gives up as if they had.
            return null;
        }

        // Picks uniformly among the qualifying heights in the successful column, the same way as
        // getLocation does.
        return locs.get((int) Math.floor(Math.random() * locs.size()));
    }

    /**
     * Returns true if the location (que) is in the area of the center (loc) with distance of (xDis, yDis, zDis)
     *
     * @param que  The location in question
     * @param loc  The center of the area
     * @param xDis X distances from left to right
     * @param yDis Y distances from bottom to top
     * @param zDis Z distances from front to back
     * @return true if the <b>que</b> is inside the area or false if else
     */
    public static boolean inArea(Location que, Location loc, double xDis, double yDis, double zDis) {

        // Each distance extends that far on both sides of loc, and the bounds are inclusive; min
        // and max make a negative distance act like its absolute value. For example, loc x 10 with
        // xDis 3 or -3 accepts x from 7 to 13. The world check comes first, so locations in other
        // worlds are rejected before any coordinate test.
        if (que.getWorld().getUID() == loc.getWorld().getUID()
                && que.getX() >= Math.min(loc.getX() - xDis, loc.getX() + xDis)
                && que.getX() <= Math.max(loc.getX() - xDis, loc.getX() + xDis)

                && que.getY() >= Math.min(loc.getY() - yDis, loc.getY() + yDis)
                && que.getY() <= Math.max(loc.getY() - yDis, loc.getY() + yDis)

                && que.getZ() >= Math.min(loc.getZ() - zDis, loc.getZ() + zDis)
                && que.getZ() <= Math.max(loc.getZ() - zDis, loc.getZ() + zDis)) return true;
        // Reached whenever the world check or any of the six bounds fails.
        return false;
    }

    /**
     * Gets all the positions of placeholders {1}, {2}
     *
     * @param text String
     * @return List<Integer> (start position of the found placeholder
     * ({1} if the string is "Hello, {1}" then the value will be 7)
     */
    public static List<Integer> getBrackets(String text) {
        // Records the index of every "{" in the text, whatever follows it, in ascending order. For
        // example, "Hello, {1} {x}" gives [7, 11], and an empty string gives an empty list.
        List<Integer> placeholders = new ArrayList<>();

        // Each one-character substring is compared with "{", so the loop runs once per character.
        for (int i = 0; i < text.length(); i++)
            if (text.substring(i, i + 1).equals("{"))
                placeholders.add(i);

        return placeholders;
    }

    /**
     * Returns a random UUID (java.util compatible)
     *
     * @return UUID
     */
    @Nonnull
    public static UUID randomUUID() {
        try {
            // Calls the static NMS MathHelper method "a" taking a Random and casts its result to
            // UUID, with a new Random for each call. Any reflective failure, such as the class or
            // method not existing on the running version, prints its trace and falls through to
            // the plain Java UUID below.
            return (UUID) getNMSClass("MathHelper").getMethod("a", Random.class)
                    .invoke(null, new Random());
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a reflective failure; on success the method has already returned.
        return UUID.randomUUID();
    }

    /**
     * Splits the 128 bits into four ints, most significant first: high and low halves of the most
     * significant long, then of the least significant long. Casting to int keeps the low 32 bits,
     * so a most value of 0x0000000100000002 gives [1, 2, ...].
     */
    public static int[] convertUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new int[]{(int) (most >> 32),
                (int) most,
                (int) (least >> 32),
                (int) least};
    }

    /**
     * Reverses the split above, so convertUUID(convertUUID(u)) equals u; the array needs at least
     * four elements. Masking the second int of each pair with 0xFFFFFFFFL stops a negative int
     * from sign-extending over the high half: -1 contributes 0x00000000FFFFFFFF, not all ones.
     * Shift binds tighter than &, which binds tighter than |.
     */
    public static UUID convertUUID(int[] uuid) {
        return new UUID((long) uuid[0] << 32 | uuid[1] & 0xFFFFFFFFL,
                (long) uuid[2] << 32 | uuid[3] & 0xFFFFFFFFL);
    }

    /**
     * Sends a title to a player
     *
     * @param player   Player
     * @param title    String
     * @param subtitle String
     * @param fadeIn   int (in ticks)
     * @param stay     int (in ticks)
     * @param fadeOut  int (in ticks)
     */
    public static void sendTitle(@Nonnull Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The chain is reflective: getHandle on the CraftBukkit player gives the NMS player, its
        // playerConnection field gives the connection, and that connection's sendPacket(Packet)
        // method is reused for every packet below.
        try {
            Object p = player.getClass().getMethod("getHandle").invoke(player);
            Object pCon = p.getClass().getField("playerConnection").get(p);
            Method send = pCon.getClass().getMethod("sendPacket", getNMSClass("Packet"));
            // A null title sends nothing for the title. The action is the first constant of
            // EnumTitleAction by declaration order, and the text is the first component of the
            // array that CraftChatMessage.fromString returns.
            if (title != null) {
                Object packetTitle = getNMSClass("PacketPlayOutTitle")
                        .getConstructor(getNMSClass("PacketPlayOutTitle$EnumTitleAction"),
                                getNMSClass("IChatBaseComponent"))
                        .newInstance(getNMSClass("PacketPlayOutTitle$EnumTitleAction").getEnumConstants()[0],
                                ((Object[]) getCBClass("util.CraftChatMessage").getMethod("fromString", String.class)
                                        .invoke(null, title))[0]);
                send.invoke(pCon, packetTitle);
            }
            // Same construction as the title, but with the second EnumTitleAction constant; a null
            // subtitle is skipped.
            if (subtitle != null) {

                Object packetTitle = getNMSClass("PacketPlayOutTitle")
                        .getConstructor(getNMSClass("PacketPlayOutTitle$EnumTitleAction"),
                                getNMSClass("IChatBaseComponent"))
                        .newInstance(getNMSClass("PacketPlayOutTitle$EnumTitleAction").getEnumConstants()[1],
                                ((Object[]) getCBClass("util.CraftChatMessage").getMethod("fromString", String.class)
                                        .invoke(null, subtitle))[0]);
                send.invoke(pCon, packetTitle);
            }
            // The timing packet, built from the three tick values, is always sent last, even when
            // both title and subtitle are null.
            Object times = getNMSClass("PacketPlayOutTitle").getConstructor(int.class, int.class, int.class)
                    .newInstance(fadeIn, stay, fadeOut);
            send.invoke(pCon, times);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodException | SecurityException | NoSuchFieldException
                | InstantiationException | ClassNotFoundException e) {
            // Reflective failures, for example on servers whose NMS classes differ, print their
            // trace and return normally. Packets already sent before the failure are not undone.
            e.printStackTrace();
        }
    }

    @Nullable
    public static GameProfile getProfile(OfflinePlayer player) {
        try {
            // Uses the online Player behind the OfflinePlayer. A player who is not online, and
            // reflection failures, which print their trace, give null.
            Object cp = getCBClass("entity.CraftPlayer").cast(player.getPlayer());
            // Class.cast returns null for a null argument instead of throwing, so an offline
            // player reaches this check rather than a ClassCastException.
            if (cp == null) return null;
            // CraftPlayer's getProfile is found on the runtime class and invoked reflectively, and
            // the result is cast to the authlib GameProfile.
            return (GameProfile) cp.getClass().getMethod("getProfile").invoke(cp);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a reflective failure has printed its trace.
        return null;
    }

    /**
     * Checks run top to bottom and the first matching branch returns. Several types also depend on
     * a variant, state or custom name, and any type or variant without a branch ends in null. The
     * returned values are fixed string constants; none is built at run time.
     */
    @Nullable
    @SuppressWarnings("deprecation")
    public static String getTexture(LivingEntity entity) {

        // The comparisons use the enum constant's name, so the lookup compiles against a single
        // API while names absent from the running server's EntityType simply never occur.
        String type = entity.getType().name();

        if (type == "ENDERMITE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGM2YjY1YzIyYjQ0NjViYTY3OTNiMjE5NWNkNTA4NGNlODNiODhkY2E2ZTU1ZWI5NDg0NTQwYWNkNzM1MmE1MCJ9fX0=";

        if (type == "ZOMBIFIED_PIGLIN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmRmMDMxMjhiMDAyYTcwNzA4ZDY4MjVlZDZjZjU0ZGRmNjk0YjM3NjZkNzhkNTY0OTAzMGIxY2I4YjM0YzZmYSJ9fX0=";

        if (type == "PIG_ZOMBIE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzRlOWM2ZTk4NTgyZmZkOGZmOGZlYjMzMjJjZDE4NDljNDNmYjE2YjE1OGFiYjExY2E3YjQyZWRhNzc0M2ViIn19fQ==";

        if (type == "ZOMBIE_VILLAGER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzg2NzllMDM0NzY3ZDUxODY2MGQ5NDE2ZGM1ZWFmMzE5ZDY5NzY4MmFjNDBjODg2ZTNjMmJjOGRmYTFkZTFkIn19fQ==";

        if (type == "ZOMBIE_HORSE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjYxOGZmYmUxY2ZhMjA1OGZlODBhMDY1ZjcwYzEyOGMyMjVhMWUwYmM5ZGVhZjhiMzhiMDM5NTQ0M2Y0MDkwOSJ9fX0=";

        if (type == "ZOGLIN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWZhMGFkYTM0MTFmYmE4Yjg4NTgzZDg2NGIyNTI2MDZlOTNkZmRmNjQ3NjkwZDNjZjRjMDE3YjYzYmFiMTJiMCJ9fX0=";

        if (type == "WITCH")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTUyMGYxMmM2M2M3OTEyMTg2YzRiZTRlMzBjMzNjNWFjYWVjMGRiMGI2YWJkODM2ZDUxN2Q3NGE2MjI3NWQ0YiJ9fX0=";

        if (type == "WANDERING_TRADER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWYxMzc5YTgyMjkwZDdhYmUxZWZhYWJiYzcwNzEwZmYyZWMwMmRkMzRhZGUzODZiYzAwYzkzMGM0NjFjZjkzMiJ9fX0=";

        if (type == "VINDICATOR")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmRhYmFmZGUyN2VlMTJiMDk4NjUwNDdhZmY2ZjE4M2ZkYjY0ZTA0ZGFlMWMwMGNjYmRlMDRhZDkzZGNjNmM5NSJ9fX0=";

        if (type == "VEX")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGI4ZTE0ZWQzMTRlYTllYjQ0MTkzMjQxNTllZDA4ZTc3N2JhMTg3NWFkZTI5ODllYWEwZjUzMTBkYTc3MmU1NiJ9fX0=";

        if (type == "TURTLE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzA0OTMxMjAwYWQ0NjBiNjUwYTE5MGU4ZDQxMjI3YzM5OTlmYmViOTMzYjUxY2E0OWZkOWU1OTIwZDFmOGU3ZCJ9fX0=";

        if (type == "SQUID")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODM1MWI3ZDlhNGYzNmNmZTMxZmQ1OWQ4YzkwMGU0MTlhMTM1MTQ0MTA1ZTdhOTgxY2FhNWExNjhkY2ZmMzI1YiJ9fX0=";

        if (type == "SPIDER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTBjNDEwMDQ1Y2QzNzQ5YzNhOGVkODU2ZGY0MTFmNmMzM2U5YThhNmY5ZTU3ZTUyMTYwOGE4YWQ4ZWQ2ZWIzNyJ9fX0=";

        if (type == "SLIME")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzA2NDI0ZWM3YTE5NmIxNWY5YWQ1NzMzYTM2YTZkMWYyZTZhMGQ0MmZmY2UxZTE1MDhmOTBmMzEyYWM0Y2FlZCJ9fX0=";

        if (type == "STRAY")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTkyYjU1OTcwODVlMzVkYjUzZDliZGEwMDhjYWU3MmIyZjAwY2Q3ZDRjZDhkYzY5ZmYxNzRhNTViNjg5ZTZlIn19fQ==";

        if (type == "SNOWMAN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2FhM2UxN2VmMWIyOWE0Yjg3ZmE0M2RlZTFkYjEyYzQxZmQzOWFhMzg3ZmExM2FmMmEwNzliNWIzNzhmZGU4YiJ9fX0=";

        if (type == "SILVERFISH")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjI1ZTlmYWUzNzE2NjRkZTFhODAwYzg0ZDAyNTEyNGFiYjhmMTUxMTE4MDdjOGJjMWFiOTEyNmFhY2JkNGY5NSJ9fX0=";

        if (type == "SKELETON_HORSE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmUyMjY3MDViZDJhOWU3YmI4ZDZiMGY0ZGFhOTY5YjllMTJkNGFlNWM2NmRhNjkzYmI1ZjRhNGExZTZhYTI5NiJ9fX0=";

        if (type == "SHULKER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI5ZTZhZjZiODE5ZjNkOTBlNjdjZTJlNzA1OWZiZWYzMWRhMmFhOTUzZDM1ZTM0NTRmMTAyMWZhOTEyZWZkZSJ9fX0=";

        if (type == "RAVAGER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWI0ZGIyOTg2MTQwZTI1MWUzMmU3MGVkMDhjOGEwODE3MjAzMTNjZTI1NzYzMmJlMWVmOTRhMDczNzM5NGRiIn19fQ==";

        if (type == "SALMON")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzkxZDllNjliNzk1ZGE0ZWFhY2ZjZjczNTBkZmU4YWUzNjdmZWQ4MzM1NTY3MDZlMDQwMzM5ZGQ3ZmUwMjQwYSJ9fX0=";

        if (type == "PUFFERFISH")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTI3MzNkNWRhNTljODJlYWYzMTBiMzgyYWZmNDBiZDUxM2M0NDM1NGRiYmFiZmUxNGIwNjZhNTU2ODEwYTdmOSJ9fX0=";

        if (type == "PILLAGER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzIyNWYwYjQ5YzUyOTUwNDhhNDA5YzljNjAxY2NhNzlhYThlYjUyYWZmNWUyMDMzZWJiODY1ZjQzNjdlZjQzZSJ9fX0=";

        if (type == "PIGLIN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODFhZmQ4NTM5MTE4MmE5ZjlkZTRmY2UyOWVhZjAyNTE0Y2MyZTA0NDgxNTc3ZGE1ZWRlYjU4YjE3ZTc1NzEzNSJ9fX0=";

        if (type == "PIG")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDFlZTc2ODFhZGYwMDA2N2YwNGJmNDI2MTFjOTc2NDEwNzVhNDRhZTJiMWMwMzgxZDVhYzZiMzI0NjIxMWJmZSJ9fX0=";

        if (type == "POLAR_BEAR")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2Q4NzAyOTExZTYxNmMwZDMyZmJlNzc4ZDE5NWYyMWVjY2U5MDI1YmNiZDA5MTUxZTNkOTdhZjMxOTJhYTdlYyJ9fX0=";

        if (type == "PIGLIN_BRUTE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjQ4ODc5OWM4M2VjYjI5NDUyY2ViYTg5YzNjMDA5OTIxOTI3NGNlNWIyYmZiOGFkMGIzZWE0YzY1ZmFjNDYzMCJ9fX0=";

        // Only servers newer than v1_13 take this single ocelot value; older and v1_13 servers
        // handle ocelots through the cat-type switch further down.
        if (type == "OCELOT" && !isLegacy() && !getServerVersion().equals("v1_13"))
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTE3NWNjNDNlYThhZTIwMTY4YTFmMTcwODEwYjRkYTRkOWI0ZWJkM2M5OTc2ZTlmYzIyZTlmOTk1YzNjYmMzYyJ9fX0=";

        if (type == "PHANTOM")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2U5NTE1M2VjMjMyODRiMjgzZjAwZDE5ZDI5NzU2ZjI0NDMxM2EwNjFiNzBhYzAzYjk3ZDIzNmVlNTdiZDk4MiJ9fX0=";

        if (type == "MULE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDFjMjI0YTEwMzFiZTQzNGQyNWFlMTg4NWJmNGZmNDAwYzk4OTRjNjliZmVmNTZhNDkzNTRjNTYyNWMwYzA5YyJ9fX0=";

        if (type == "MAGMA_CUBE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjgxNzE4ZDQ5ODQ4NDdhNGFkM2VjMDgxYTRlYmZmZDE4Mzc0MzIzOWFlY2FiNjAzMjIxMzhhNzI2MDk4MTJjMyJ9fX0=";

        if (type == "IRON_GOLEM")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmU3YzA3MTlmYWJlMTE2ZGNlNjA1MTk5YmNhZGM2OWE1Mzg4NjA4NjRlZjE1NzA2OTgzZmY2NjI4MjJkOWZlMyJ9fX0=";

        if (type == "ILLUSIONER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDM4MjcwMWM2N2Q2YzU0YzkwNzU1ODg5MWRjMTc2MjI1MTEyNTE4NzcxZTA2MWM1ZDhiZDkxODQ3OWU2YmRkOCJ9fX0=";

        if (type == "HUSK")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzMzODMxOGJjOTFhMzZjZDVhYjZhYTg4NWM5YTRlZTJiZGFjZGFhNWM2NmIyYTk5ZGZiMGE1NjA5ODNmMjQ4MCJ9fX0=";

        if (type == "HOGLIN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2U4ZWFhNmMxOGZiNmVkZDFkYzJiNTViMTZlMDE1MGEyZmU2ZTI5ZDI0YThkOGQ0ZmJhZDE5ZGYzNTM0NTUwNiJ9fX0=";

        if (type == "GHAST")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzUzZGUzMWEyZDAwNDFhNmVmNzViZjdhNmM4NDY4NDY0ZGIxYWFhNjIwMWViYjFhNjAxM2VkYjIyNDVjNzYwNyJ9fX0=";

        if (type == "EVOKER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzkwZmJkODhmNjU5ZDM5NjNjNjhjYmJjYjdjNzEyMWQ4MTk1YThiZTY1YmJkMmJmMTI1N2QxZjY5YmNjYzBjNyJ9fX0=";

        if (type == "ENDERMAN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2E1OWJiMGE3YTMyOTY1YjNkOTBkOGVhZmE4OTlkMTgzNWY0MjQ1MDllYWRkNGU2YjcwOWFkYTUwYjljZiJ9fX0=";

        if (type == "ELDER_GUARDIAN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGEyZDY0ZjRhMDBlOWM4NWY2NzI2MmVkY2FjYjg0NTIzNTgxYWUwZjM3YmRhYjIyZGQ3MDQ1MjRmNjJlMTY5ZiJ9fX0=";

        if (type == "TROPICAL_FISH")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzRhMGM4NGRjM2MwOTBkZjdiYWZjNDM2N2E5ZmM2Yzg1MjBkYTJmNzNlZmZmYjgwZTkzNGQxMTg5ZWFkYWM0MSJ9fX0=";

        if (type == "GUARDIAN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTJiYTM0NDE2NjcwNDU0YjFhMjA0OTZmODBiOTM5ODUyOWY0OTAwM2ZjNjEzZWI5MzAyNDhlYTliNWQxYTM5MSJ9fX0=";

        if (type == "DROWNED")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzNmN2NjZjYxZGJjM2Y5ZmU5YTYzMzNjZGUwYzBlMTQzOTllYjJlZWE3MWQzNGNmMjIzYjNhY2UyMjA1MSJ9fX0=";

        if (type == "DONKEY")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGUyNWVlOTI3M2FkNTc5ZDQ0YmY0MDZmNmY2Mjk1NTg2NDgxZWExOThmZDU3MjA3NmNkMGM1ODgyZGE3ZTZjYyJ9fX0=";

        if (type == "DOLPHIN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGU5Njg4Yjk1MGQ4ODBiNTViN2FhMmNmY2Q3NmU1YTBmYTk0YWFjNmQxNmY3OGU4MzNmNzQ0M2VhMjlmZWQzIn19fQ=";

        // Only a powered creeper gets a value; an unpowered creeper matches no later branch and
        // ends in null.
        if (type == "CREEPER" && ((Creeper) entity).isPowered())
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzUxMWU0YTNkNWFkZDZhNTQ0OTlhYmFkMTBkNzk5ZDA2Y2U0NWNiYTllNTIwYWZkMjAwODYwOGE2Mjg4YjdlNyJ9fX0=";

        if (type == "COW")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjNkNjIxMTAwZmVhNTg4MzkyMmU3OGJiNDQ4MDU2NDQ4Yzk4M2UzZjk3ODQxOTQ4YTJkYTc0N2Q2YjA4YjhhYiJ9fX0=";

        if (type == "COD")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjI0NmUxOWIzMmNmNzg0NTQ5NDQ3ZTA3Yjk2MDcyZTFmNjU2ZDc4ZTkzY2NjYTU2Mzc0ODVlNjc0OTczNDY1MiJ9fX0=";

        if (type == "CHICKEN")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDJhZjZlNTg0N2VlYTA5OWUxYjBhYjhjMjBhOWU1ZjNjNzE5MDE1OGJkYTU0ZTI4MTMzZDliMjcxZWMwY2I0YiJ9fX0=";

        if (type == "CAVE_SPIDER")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWY4NDNiYjdhOTg0ZTczNGFiNzZhODhjOWExYTBmNWE0MGJmNzk1MjQ4MDlhODUxMWJmMzJkMDU3NTI2ZjdmMyJ9fX0=";

        if (type == "BLAZE")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGVlMjNkYzdhMTBjNmE4N2VmOTM3NDU0YzBlOTRlZDQyYzIzYWE2NDFhOTFlZDg0NzBhMzA0MmQwNWM1MmM1MiJ9fX0=";

        if (type == "BAT")
            return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGEyOWM5ZWNlNDI4ZmEyMzM5NWFjMjAxOWJmMmQwMjc0NDA1MjlmMjUzM2ZjODIwMWU3YjNkYTBmNjBmMjAwNSJ9fX0=";

        // The custom-name check comes before the color switch, so a sheep named exactly "_Jeb"
        // (case-sensitive) gets its own value whatever its color.
        if (type == "SHEEP") {
            Sheep sheep = (Sheep) entity;
            // Calling equals on the literal tolerates a null custom name, so unnamed sheep simply
            // continue to the color switch.
            if ("_Jeb".equals(sheep.getCustomName()))
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjMzMzI2NzY1YTE5MGViZjkwZDU0ODZkNzFmMjBlMjU5N2U0YmVlMmEzOTFmZWNiYmQ4MGRlYmZlMWY4MmQ3OCJ9fX0=";
            // Each of the sixteen dye colors listed returns its own constant.
            switch (sheep.getColor()) {
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmRmZTdjYzQ2ZDc0OWIxNTMyNjFjMWRjMTFhYmJmMmEzMTA4ZWExYmEwYjI2NTAyODBlZWQxNTkyZGNmYzc1YiJ9fX0=";
                case ORANGE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjY4NGQwNGZhODBhYTU5ZGExNDUzNWRlYWQzODgzZDA5N2ZiYmE0MDA2MjU2NTlmNTI1OTk2NDgwNmJhNjZmMCJ9fX0=";
                case MAGENTA:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYThlMWYwNWYwZGFjY2E2M2E3MzE4NzRmOTBhNjkzZmZlMjFmZjgzMmUyYjFlMWQwN2I2NWM4NzY0NTI2ZjA4OSJ9fX0=";
                case LIGHT_BLUE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWJmMjNhZjg3MTljNDM3YjNlZTg0MDE5YmEzYzllNjljYTg1NGQzYThhZmQ1Y2JhNmQ5Njk2YzA1M2I0ODYxNCJ9fX0=";
                case YELLOW:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTRiMjhmMDM1NzM1OTA2ZjgyZmZjNGRiYTk5YzlmMGI1NTI0MGU0MjZjZDFjNTI1YTlhYTc3MTgwZWVjNDkzNCJ9fX0=";
                case LIME:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmJlYWQwMzQyYWU4OWI4ZGZkM2Q3MTFhNjBhZGQ2NWUyYzJiZmVhOGQwYmQyNzRhNzU4N2RlZWQ3YTMxODkyZSJ9fX0=";
                case PINK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjM2M2U4YTkzZDI4N2E4NGU2NDAzMDlhZTgzY2ExZGUwYTBiMjU3NTA1YTIwZWM1NWIzMzQ5ZDQwYTQ0ODU0In19fQ==";
                case GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2ZhZmVjZjA2MDNiMmRjZDc5ODRkMjUyNTg2MDY5ODk1ZGI5YWE3OGUxODQxYmQ1NTRiMTk1MDhkY2Y5NjdhMSJ9fX0=";
                case LIGHT_GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWQyZTJlOTNhMTQyYmZkNDNmMjQwZDM3ZGU4ZjliMDk3NmU3NmU2NWIyMjY1MTkwODI1OWU0NmRiNzcwZSJ9fX0=";
                case CYAN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWQ0MmZjYmNhZjlkNDhmNzNmZmIwYzNjMzZmMzRiNDY0MzI5NWY2ZGFhNmNjNzRhYjlkMjQyZWQ1YWE1NjM2In19fQ==";
                case PURPLE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzQ0OWQwODI5MWRhZTQ1YTI0NjczNjE5NjAyZjQzNWI1N2Y0Y2Q0ZTllOThkMmUwZmJlYzRmMTgxNDQ3ODFkMyJ9fX0=";
                case BLUE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzQwZTI3N2RhNmMzOThiNzQ5YTMyZjlkMDgwZjFjZjRjNGVmM2YxZjIwZGQ5ZTVmNDIyNTA5ZTdmZjU5M2MwIn19fQ==";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzEyOGQwODZiYzgxNjY5ZmMyMjU1YmIyMmNhZGM2NmEwZjVlZDcwODg1ZTg0YzMyZDM3YzFiNDg0ZGIzNTkwMSJ9fX0=";
                case GREEN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWVhODg3ZWFlNGIwNzYzNmU5ZTJmOTA2NjA5YjAwYWI4ZDliODZiNzQ3MjhiODE5ZmY2ZjM3NjU4M2VhMTM5In19fQ==";
                case RED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTQ3OGUwNTcxNThkZTZmNDVlMjU0MWNkMTc3ODhlNjQwY2NiNTk3MjNkZTU5YzI1NGU4MmFiNTcxMWYzZmMyNyJ9fX0=";
                case BLACK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTMzMzVlODA2NWM3YjVkZmVhNThkM2RmNzQ3NGYzOTZhZjRmYTBhMmJhNTJhM2M5YjdmYmE2ODMxOTI3MWM5MSJ9fX0=";
            }
        }

        // Trader llamas have their own entity type name, so they never reach the plain LLAMA
        // branch below; the cast is to the TraderLlama subtype.
        if (type == "TRADER_LLAMA")
            switch (((TraderLlama) entity).getColor()) {
                case CREAMY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTg5YTJlYjE3NzA1ZmU3MTU0YWIwNDFlNWM3NmEwOGQ0MTU0NmEzMWJhMjBlYTMwNjBlM2VjOGVkYzEwNDEyYyJ9fX0=";
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzA4N2E1NTZkNGZmYTk1ZWNkMjg0NGYzNTBkYzQzZTI1NGU1ZDUzNWZhNTk2ZjU0MGQ3ZTc3ZmE2N2RmNDY5NiJ9fX0=";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODQyNDc4MGIzYzVjNTM1MWNmNDlmYjViZjQxZmNiMjg5NDkxZGY2YzQzMDY4M2M4NGQ3ODQ2MTg4ZGI0Zjg0ZCJ9fX0=";
                case GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYmU0ZDhhMGJjMTVmMjM5OTIxZWZkOGJlMzQ4MGJhNzdhOThlZTdkOWNlMDA3MjhjMGQ3MzNmMGEyZDYxNGQxNiJ9fX0=";
            }

        // Four coat colors are listed, each returning its own constant.
        if (type == "LLAMA")
            switch (((Llama) entity).getColor()) {
                case CREAMY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGQ2N2ZkNGJmZjI5MzI2OWNiOTA4OTc0ZGNhODNjMzM0ODVlNDM1ZWQ1YThlMWRiZDY1MjFjNjE2ODcxNDAifX19";
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODAyNzdlNmIzZDlmNzgxOWVmYzdkYTRiNDI3NDVmN2FiOWE2M2JhOGYzNmQ2Yjg0YTdhMjUwYzZkMWEzNThlYiJ9fX0=";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzJiMWVjZmY3N2ZmZTNiNTAzYzMwYTU0OGViMjNhMWEwOGZhMjZmZDY3Y2RmZjM4OTg1NWQ3NDkyMTM2OCJ9fX0=";
                case GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2YyNGU1NmZkOWZmZDcxMzNkYTZkMWYzZTJmNDU1OTUyYjFkYTQ2MjY4NmY3NTNjNTk3ZWU4MjI5OWEifX19";
            }

        // Nectar and anger greater than zero select one of four values. With nectar and calm, the
        // first is returned; without nectar but angry, the second; with nectar and angry, the
        // third; and without nectar and calm, the final else.
        if (type == "BEE") {
            Bee bee = (Bee) entity;
            if (bee.hasNectar() && bee.getAnger() <= 0)
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjcyN2QwYWIwM2Y1Y2QwMjJmODcwNWQzZjdmMTMzY2E0OTIwZWFlOGUxZTQ3YjUwNzQ0MzNhMTM3ZTY5MWU0ZSJ9fX0=";
            else if (!bee.hasNectar() && bee.getAnger() > 0)
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTQwMDIyM2YxZmE1NDc0MWQ0MjFkN2U4MDQ2NDA5ZDVmM2UxNWM3ZjQzNjRiMWI3Mzk5NDAyMDhmM2I2ODZkNCJ9fX0=";
            else if (bee.hasNectar() && bee.getAnger() > 0)
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTZiNzRlMDUyYjc0Mjg4Nzk5YmE2ZDlmMzVjNWQwMjIxY2Y4YjA0MzMxNTQ3ZWMyZjY4ZDczNTk3YWUyYzliIn19fQ==";
            else return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlhYzE2ZjI5NmI0NjFkMDVlYTA3ODVkNDc3MDMzZTUyNzM1OGI0ZjMwYzI2NmFhMDJmMDIwMTU3ZmZjYTczNiJ9fX0=";
        }

        // Only the RED and SNOW fox types are listed; the switch has no default, so any other type
        // falls through to the later checks and ends in null.
        if (type == "FOX")
            switch (((Fox) entity).getFoxType()) {
                case RED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDdlMDA0MzExMWJjNTcwOTA4NTYyNTkxNTU1NzFjNzkwNmU3MDcwNDZkZjA0MWI4YjU3MjcwNGM0NTFmY2Q4MiJ9fX0=";
                case SNOW:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDE0MzYzNzdlYjRjNGI0ZTM5ZmIwZTFlZDg4OTlmYjYxZWUxODE0YTkxNjliOGQwODcyOWVmMDFkYzg1ZDFiYSJ9fX0=";

            }

        // Each of the seven horse colors listed returns its own constant.
        if (type == "HORSE")
            switch (((Horse) entity).getColor()) {
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzdiYzYxNjA5NzMwZjJjYjAxMDI2OGZhYjA4MjFiZDQ3MzUyNjk5NzUwYTE1MDU5OWYyMWMzZmM0ZTkyNTkxYSJ9fX0=";
                case CREAMY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDJhMGQ1NGNjMDcxMjY3ZDZiZmQ1ZjUyM2Y4Yzg5ZGNmZGM1ZTgwNWZhYmJiNzYwMTBjYjNiZWZhNDY1YWE5NCJ9fX0=";
                case CHESTNUT:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmM4NzIwZDFmNTUyNjkzYjQwYTlhMzNhZmE0MWNlZjA2YWZkMTQyODMzYmVkOWZhNWI4ODdlODhmMDVmNDlmYSJ9fX0=";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjc3MTgwMDc3MGNiNGU4MTRhM2Q5MTE4NmZjZDc5NWVjODJlMDYxMDJmZjdjMWVlNGU1YzM4MDEwMmEwYzcwZiJ9fX0=";
                case BLACK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjcyM2ZhNWJlNmFjMjI5MmE3MjIzMGY1ZmQ3YWI2NjM0OTNiZDhmN2U2NDgxNjQyNGRjNWJmMjRmMTMzODkwYyJ9fX0=";
                case GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzI1OTg2MTAyMTgxMDgzZmIzMTdiYzU3MTJmNzEwNGRhYTVhM2U4ODkyNjRkZmViYjkxNTlmNmUwOGJhYzkwYyJ9fX0=";
                case DARK_BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2YyMzQxYWFhMGM4MmMyMmJiYzIwNzA2M2UzMTkyOTEwOTdjNTM5YWRhZDlhYTkxM2ViODAwMWIxMWFhNTlkYSJ9fX0=";
            }

        // Complements the OCELOT check above, so each server version uses exactly one ocelot path.
        if (type == "OCELOT" && (isLegacy() || getServerVersion().equals("v1_13")))
            switch (((Ocelot) entity).getCatType()) {
                // Uses the older cat-type values on ocelots; on these versions cats and ocelots
                // share this entity.
                case WILD_OCELOT:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTE3NWNjNDNlYThhZTIwMTY4YTFmMTcwODEwYjRkYTRkOWI0ZWJkM2M5OTc2ZTlmYzIyZTlmOTk1YzNjYmMzYyJ9fX0=";
                case BLACK_CAT:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGZkMTBjOGU3NWY2NzM5OGM0NzU4N2QyNWZjMTQ2ZjMxMWMwNTNjYzVkMGFlYWI4NzkwYmNlMzZlZTg4ZjVmOCJ9fX0=";
                case RED_CAT:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjExM2RiZDNjNmEwNzhhMTdiNGVkYjc4Y2UwN2Q4MzZjMzhkYWNlNTAyN2Q0YjBhODNmZDYwZTdjYTdhMGZjYiJ9fX0=";
                case SIAMESE_CAT:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDViM2Y4Y2E0YjNhNTU1Y2NiM2QxOTQ0NDk4MDhiNGM5ZDc4MzMyNzE5NzgwMGQ0ZDY1OTc0Y2M2ODVhZjJlYSJ9fX0=";
            }

        // Newer servers give cats their own entity type, switched here on the eleven listed cat
        // types.
        if (type == "CAT")
            switch (((Cat) entity).getCatType()) {
                case TABBY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGUyOGQzMGRiM2Y4YzNmZTUwY2E0ZjI2ZjMwNzVlMzZmMDAzYWU4MDI4MTM1YThjZDY5MmYyNGM5YTk4YWUxYiJ9fX0=";
                case BLACK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGZkMTBjOGU3NWY2NzM5OGM0NzU4N2QyNWZjMTQ2ZjMxMWMwNTNjYzVkMGFlYWI4NzkwYmNlMzZlZTg4ZjVmOCJ9fX0=";
                case RED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjExM2RiZDNjNmEwNzhhMTdiNGVkYjc4Y2UwN2Q4MzZjMzhkYWNlNTAyN2Q0YjBhODNmZDYwZTdjYTdhMGZjYiJ9fX0=";
                case SIAMESE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDViM2Y4Y2E0YjNhNTU1Y2NiM2QxOTQ0NDk4MDhiNGM5ZDc4MzMyNzE5NzgwMGQ0ZDY1OTc0Y2M2ODVhZjJlYSJ9fX0=";
                case BRITISH_SHORTHAIR:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTM4OWUwZDVkM2U4MWY4NGI1NzBlMjk3ODI0NGIzYTczZTVhMjJiY2RiNjg3NGI0NGVmNWQwZjY2Y2EyNGVlYyJ9fX0=";
                case CALICO:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzQwMDk3MjcxYmI2ODBmZTk4MWU4NTllOGJhOTNmZWEyOGI4MTNiMTA0MmJkMjc3ZWEzMzI5YmVjNDkzZWVmMyJ9fX0=";
                case PERSIAN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmY0MGM3NDYyNjBlZjkxYzk2YjI3MTU5Nzk1ZTg3MTkxYWU3Y2UzZDVmNzY3YmY4Yzc0ZmFhZDk2ODlhZjI1ZCJ9fX0=";
                case RAGDOLL:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGM3YTQ1ZDI1ODg5ZTNmZGY3Nzk3Y2IyNThlMjZkNGU5NGY1YmMxM2VlZjAwNzk1ZGFmZWYyZTgzZTBhYjUxMSJ9fX0=";
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjFkMTVhYzk1NThlOThiODlhY2E4OWQzODE5NTAzZjFjNTI1NmMyMTk3ZGQzYzM0ZGY1YWFjNGQ3MmU3ZmJlZCJ9fX0=";
                case JELLIE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTBkYjQxMzc2Y2E1N2RmMTBmY2IxNTM5ZTg2NjU0ZWVjZmQzNmQzZmU3NWU4MTc2ODg1ZTkzMTg1ZGYyODBhNSJ9fX0=";
                case ALL_BLACK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjJjMWU4MWZmMDNlODJhM2U3MWUwY2Q1ZmJlYzYwN2UxMTM2MTA4OWFhNDdmMjkwZDQ2YzhhMmMwNzQ2MGQ5MiJ9fX0=";
            }

        // Red and brown mooshrooms each return their own constant.
        if (type == "MOOSHROOM")
            switch (((MushroomCow) entity).getVariant()) {
                case RED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGE4MDYwNmU4MmM2NDJmMTQxNTg3NzMzZTMxODBhZTU3ZjY0NjQ0MmM5ZmZmZDRlNTk5NzQ1N2UzNDMxMWEyOSJ9fX0=";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2U2NDY2MzAyYTVhYjQzOThiNGU0NzczNDk4MDhlNWQ5NDAyZWEzYWQ4ZmM0MmUyNDQ2ZTRiZWQwYTVlZDVlIn19fQ==";
            }

        // Invulnerability is tested first, so any invulnerable wither gets the first value.
        // Otherwise a health ratio at or below 0.5 (for example 150 of 300 gives exactly 0.5)
        // selects the low-health value, and anything above it gets the last.
        if (type == "WITHER") {
            Wither wither = (Wither) entity;
            if (wither.isInvulnerable()) return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzE5NmViOGQ1OTljNGZlZjUzYTk3MTc2YjcyZmY4ZmM0MWUzMmE2NmExNTlmZDQ1MTkwYTBkYTE1NDU4N2UxMiJ9fX0=";
            else if (!wither.isInvulnerable() && ((wither.getHealth() / wither.getMaxHealth()) <= 0.50))
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjM3YzU4MTRhOTJmOGVjMGY2YWU5OTMzYWJlOTU0MmUxNjUxOTA3NjhlNzYwNDc4NTQzYWViZWVkNDAyN2MyNyJ9fX0=";
            else if (wither.isInvulnerable() && ((wither.getHealth() / wither.getMaxHealth()) <= 0.50))
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDM2ODJiMDYyMDNiOWRlNGMyODU0MTA3MWEyNmNkYzM0MGRkMjVkNGMzNzJiNzAyM2VjMmY0MTIwMjFkNjJmNyJ9fX0=";
            else
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWRhMTA4MjhmNjNiN2VjZGVmZDc2N2IzMjQ1ZmJkYWExM2MzZWMwYzZiMTM3NzRmMWVlOGQzMDdjMDM0YzM4MyJ9fX0=";
        }

        // A shivering strider gets the first value; every other strider gets the second.
        if (type == "STRIDER") {
            if (((Strider) entity).isShivering())
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjcxMzA4NWE1NzUyN2U0NTQ1OWMzOGZhYTdiYjkxY2FiYjM4MWRmMzFjZjJiZjc5ZDY3YTA3MTU2YjZjMjMwOSJ9fX0=";
            else return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWM0MGZhZDFjMTFkZTllNjQyMmI0MDU0MjZlOWI5NzkwN2YzNWJjZTM0NWUzNzU4NjA0ZDNlN2JlN2RmODg0In19fQ==";
        }

        // A rabbit whose custom name is exactly "Toast" gets its own value before the type switch;
        // a null name fails equals and falls through.
        if (type == "RABBIT") {
            Rabbit rabbit = (Rabbit) entity;
            if ("Toast".equals(rabbit.getCustomName()))
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTFhNTdjM2QwYTliMTBlMTNmNjZkZjc0MjAwY2I4YTZkNDg0YzY3MjIyNjgxMmQ3NGUyNWY2YzAyNzQxMDYxNiJ9fX0=";
            // Each of the seven listed rabbit types returns its own constant.
            switch (rabbit.getRabbitType()) {
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2ZkNGY4NmNmNzQ3M2ZiYWU5M2IxZTA5MDQ4OWI2NGMwYmUxMjZjN2JiMTZmZmM4OGMwMDI0NDdkNWM3Mjc5NSJ9fX0=";
                case WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTU0MmQ3MTYwOTg3MTQ4YTVkOGUyMGU0NjliZDliM2MyYTM5NDZjN2ZiNTkyM2Y1NWI5YmVhZTk5MTg1ZiJ9fX0=";
                case BLACK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjJiNDI1ZmYyYTIzNmFiMTljYzkzOTcxOTVkYjQwZjhmMTg1YjE5MWM0MGJmNDRiMjZlOTVlYWM5ZmI1ZWZhMyJ9fX0=";
                case BLACK_AND_WHITE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzVmNzJhMjE5NWViZjQxMTdjNTA1NmNmZTJiNzM1N2VjNWJmODMyZWRlMTg1NmE3NzczZWU0MmEwZDBmYjNmMCJ9fX0=";
                case GOLD:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzY3YjcyMjY1NmZkZWVjMzk5NzRkMzM5NWM1ZTE4YjQ3YzVlMjM3YmNlNWJiY2VkOWI3NTUzYWExNGI1NDU4NyJ9fX0=";
                case SALT_AND_PEPPER:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTIzODUxOWZmMzk4MTViMTZjNDA2MjgyM2U0MzE2MWZmYWFjOTY4OTRmZTA4OGIwMThlNmEyNGMyNmUxODFlYyJ9fX0=";
                case THE_KILLER_BUNNY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzFkZDc2NzkyOWVmMmZkMmQ0M2U4NmU4NzQ0YzRiMGQ4MTA4NTM0NzEyMDFmMmRmYTE4Zjk2YTY3ZGU1NmUyZiJ9fX0=";
            }
        }
        // The else belongs to the inner if, so every wolf returns here: angry wolves get the first
        // value, all others the second.
        if (type == "WOLF")
            if (((Wolf) entity).isAngry())
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGQxYWE3ZTNiOTU2NGIzODQ2ZjFkZWExNGYxYjFjY2JmMzk5YmJiMjNiOTUyZGJkN2VlYzQxODAyYTI4OWM5NiJ9fX0=";
            else return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjY0MzlhNDNlNTY4NzAwODgxNWEyZGQxZmY0YTEzNGMxMjIyMWI3ODIzMzY2NzhiOTc5YWQxM2RjZTM5NjY1ZSJ9fX0=";

        // Each of the five parrot variants listed returns its own constant.
        if (type == "PARROT")
            switch (((Parrot) entity).getVariant()) {
                case RED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDBhM2Q0N2Y1NGU3MWE1OGJmOGY1N2M1MjUzZmIyZDIxM2Y0ZjU1YmI3OTM0YTE5MTA0YmZiOTRlZGM3NmVhYSJ9fX0=";
                case CYAN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzI2OGNlMzdiZTg1MDdlZDY3ZTNkNDBiNjE3ZTJkNzJmNjZmOWQyMGIxMDZlZmIwOGU2YmEwNDFmOWI5ZWYxMCJ9fX0=";
                case BLUE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjk0YmQzZmNmNGQ0NjM1NGVkZThmZWY3MzEyNmRiY2FiNTJiMzAxYTFjOGMyM2I2Y2RmYzEyZDYxMmI2MWJlYSJ9fX0=";
                case GRAY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzFiZTcyM2FhMTczOTNkOTlkYWRkYzExOWM5OGIyYzc5YzU0YjM1ZGViZTA1YzcxMzhlZGViOGQwMjU2ZGM0NiJ9fX0=";
                case GREEN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmExZGMzMzExNTIzMmY4MDA4MjVjYWM5ZTNkOWVkMDNmYzE4YWU1NTNjMjViODA1OTUxMzAwMGM1OWUzNTRmZSJ9fX0=";
            }

        // Legacy and v1_13 servers return a single villager value, since the profession switch
        // below uses the newer profession names. Newer servers switch on profession, and NONE,
        // LEATHERWORKER, MASON, NITWIT and TOOLSMITH return the same constant.
        if (type == "VILLAGER") {
            if (isLegacy() || getServerVersion().equals("v1_13"))
                return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODIyZDhlNzUxYzhmMmZkNGM4OTQyYzQ0YmRiMmY1Y2E0ZDhhZThlNTc1ZWQzZWIzNGMxOGE4NmU5M2IifX19";
            else
                switch (((Villager) entity).getProfession()) {
                    case NONE:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWUwZTk1OTFlMTFhYWVmNGMyYzUxZDlhYzY5NTE0ZTM0MDQ4NWRlZmNjMmMxMmMzOGNkMTIzODZjMmVjNmI3OCJ9fX0=";
                    case ARMORER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWVmNjI3ZjU2NmFjMGE3ODI4YmFkOTNlOWU0Yjk2NDNkOTlhOTI4YTEzZDVmOTc3YmY0NDFlNDBkYjEzMzZiZiJ9fX0=";
                    case BUTCHER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTFiYWQ2NDE4NWUwNGJmMWRhZmUzZGE4NDkzM2QwMjU0NWVhNGE2MzIyMWExMGQwZjA3NzU5MTc5MTEyYmRjMiJ9fX0=";
                    case CARTOGRAPHER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTNhZWNmYmU4MDFjZjMyYjVkMWIwYjFmNjY4MDA0OTY2NjE1ODY3OGM1M2Y0YTY1MWZjODNlMGRmOWQzNzM4YiJ9fX0=";
                    case CLERIC:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWI5ZTU4MmUyZjliODlkNTU2ZTc5YzQ2OTdmNzA2YjFkZDQ5MjllY2FlM2MwN2VlOTBiZjFkNWJlMzE5YmY2ZiJ9fX0=";
                    case FARMER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDkyNzJkMDNjZGE2MjkwZTRkOTI1YTdlODUwYTc0NWU3MTFmZTU3NjBmNmYwNmY5M2Q5MmI4ZjhjNzM5ZGIwNyJ9fX0=";
                    case FISHERMAN:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDE4OWZiNGFjZDE1ZDczZmYyYTU4YTg4ZGYwNDY2YWQ5ZjRjMTU0YTIwMDhlNWM2MjY1ZDVjMmYwN2QzOTM3NiJ9fX0=";
                    case FLETCHER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYmY2MTFmMTJlMThjZTQ0YTU3MjM4ZWVmMWNhZTAzY2Q5ZjczMGE3YTQ1ZTBlYzI0OGYxNGNlODRlOWM0ODA1NiJ9fX0=";
                    case LEATHERWORKER:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWUwZTk1OTFlMTFhYWVmNGMyYzUxZDlhYzY5NTE0ZTM0MDQ4NWRlZmNjMmMxMmMzOGNkMTIzODZjMmVjNmI3OCJ9fX0=";
                    case LIBRARIAN:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RjYWE1NzRiYWJiNDBlZTBmYTgzZjJmZDVlYTIwY2ZmMzFmZmEyNzJmZTExMzU4OGNlZWU0Njk2ODIxMjhlNyJ9fX0=";
                    case MASON:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWUwZTk1OTFlMTFhYWVmNGMyYzUxZDlhYzY5NTE0ZTM0MDQ4NWRlZmNjMmMxMmMzOGNkMTIzODZjMmVjNmI3OCJ9fX0=";
                    case NITWIT:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWUwZTk1OTFlMTFhYWVmNGMyYzUxZDlhYzY5NTE0ZTM0MDQ4NWRlZmNjMmMxMmMzOGNkMTIzODZjMmVjNmI3OCJ9fX0=";
                    case SHEPHERD:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmFiZjRlOTE1NGFjOTI3MTk0MWM3MzNlYWNjNjJkYzlmYzBhNmRjMWI1ZDY3Yzc4Y2E5OGFmYjVjYjFiZTliMiJ9fX0=";
                    case TOOLSMITH:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWUwZTk1OTFlMTFhYWVmNGMyYzUxZDlhYzY5NTE0ZTM0MDQ4NWRlZmNjMmMxMmMzOGNkMTIzODZjMmVjNmI3OCJ9fX0=";
                    case WEAPONSMITH:
                        return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODQ3NmZmYTQxMGJiZTdmYTcwOTA5OTY1YTEyNWY0YTRlOWE0ZmIxY2UxYjhiM2MzNGJmYjczYWFmZmQ0Y2U0MyJ9fX0=";
                }
        }
        // The value follows the panda's main gene only; the hidden gene is not consulted.
        if (type == "PANDA")
            switch (((Panda) entity).getMainGene()) {
                case NORMAL:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTlkZjQ3ZTAxNWQ1YzFjNjhkNzJiZTExYmI2NTYzODBmYzZkYjUzM2FhYjM4OTQxYTkxYjFkM2Q1ZTM5NjQ5NyJ9fX0=";
                case LAZY:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTg3ZjFmNWRiMmUyNGRmNGRhYWVkNDY4NWQ2YWVlNWRlYjdjZGQwMjk2MzBmMDA3OWMxZjhlMWY5NzQxYWNmZCJ9fX0=";
                case WORRIED:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmI4NmZkMWJmOGNiY2UyM2JjMDhmYjkwNjkxNzE3NjExYWRkYzg1YWI4MjNiNzcxNGFlYzk4YTU2NjBlZmYxNSJ9fX0=";
                case PLAYFUL:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGNhZGQ0YmYzYzRjYWNlOTE2NjgwZTFmZWY5MGI1ZDE2YWQ2NjQzOTUxNzI1NjY4YmE2YjQ5OTZiNjljYTE0MCJ9fX0=";
                case BROWN:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWQ1ZjZkNjEyNjcyODY3MWI0NGMxYzc3NWY5OTYxNzQyNGUzMzYxMWI1ZDMxYWQyYWNmZjI4MDRlYjk2ZWIwNiJ9fX0=";
                case WEAK:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2M1NmEzNTVmYmUwZTJmYmQyOGU4NWM0ZDgxNWZmYTVkMWY5ZDVmODc5OGRiYzI1OWZmODhjNGFkZGIyMDJhZSJ9fX0=";
                case AGGRESSIVE:
                    return "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTU0NmU0MzZkMTY2YjE3ZjA1MjFiZDg1MzhlYTEzY2Q2ZWUzYjVkZjEwMmViMzJlM2U0MjVjYjI4NWQ0NDA2MyJ9fX0=";
            }
        // Reached for entity types with no branch and for variants that none of the switches above
        // list.
        return null;
    }
}
