/*
 * Acts as the library's own server plugin: at startup it opens a SQLite database, loads stored
 * per-entity tags into NBT_Holder's shared map, brings the config up to date, and registers
 * enchantments and the command. At shutdown it writes that map back, deleting rows for entities no
 * longer in it. Other plugins call register to get start and stop banners and, when they pass a
 * resource id, a periodic async update check. A join handler reports the latest check result to
 * players holding the permission given at registration. Between startup and shutdown, death and
 * item-despawn handlers drop tags from the shared map, so onDisable persists only what remains.
 */
package com.dalmerix.auraapi;

import com.dalmerix.auraapi.commands.AuraAPICommand;
import com.dalmerix.auraapi.events.RecallListener;
import com.dalmerix.auraapi.external.ConfigUpdater;
import com.dalmerix.auraapi.external.UpdateChecker;
import com.dalmerix.auraapi.nms.enchantments.AuraEnchantments;
import com.dalmerix.auraapi.objects.Pair;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AuraAPIPlugin extends JavaPlugin implements Listener {

    /**
     * Opened when the instance is built, before onEnable, so the table creation and tag load there
     * already have a connection. If connecting fails, SQLite disables this plugin and the value
     * here can be null.
     */
    private Connection conn = SQLite.createConnection(this);
    /**
     * Plugins passed to register. It decides which enable and disable events get a banner, and it
     * keeps registration to once per plugin.
     */
    private static List<JavaPlugin> plugins = new ArrayList<>();
    /**
     * Keyed by plugin and resource id. The value holds the latest checker response, its version,
     * and the permission a player needs to be told. It is a concurrent map because entries are
     * added and filled while join handling iterates it.
     */
    private static Map<Pair<JavaPlugin,Integer>, Pair<Pair<UpdateChecker.VersionResponse, String>, Permission>> updates = new ConcurrentHashMap<>();

    public static AuraAPIPlugin getPlugin()
    {
        return getPlugin(AuraAPIPlugin.class);
    }

    ///////////////////////////////////////////////////
    // Enable - Disable
    ///////////////////////////////////////////////////
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new RecallListener(), this);
        // Creates nbt_tags only if it is missing. It must run before NBT_Holder.load, which
        // selects from that table.
        SQLite.createTable(this, "nbt_tags", "uuid TEXT", "tag TEXT");
        NBT_Holder.load(conn);
        saveDefaultConfig();
        // Runs after saveDefaultConfig, so a config file exists on disk before the updater reads
        // it.
        updateConfig();
        registerEnchantments();
        getCommand("auraapi").setExecutor(new AuraAPICommand());
        getCommand("auraapi").setTabCompleter(new AuraAPICommand());
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("     &3&n" + getDescription().getName() + " v" + getDescription().getVersion() + "&a Enabled!"));
        // Only the part of the Bukkit version string before its first hyphen is logged.
        Bukkit.getLogger().info(AuraAPI.color("     &eDetected Server: " + getServer().getName() + " - " + getServer().getBukkitVersion().split("-")[0] + " (" + AuraAPI.getServerVersionWithR() + ")"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
    }

    public void onDisable()
    {
        // Handlers are removed first, so no further death or despawn events reach this listener
        // while the tags are being saved.
        HandlerList.unregisterAll((Plugin) this);
        // The rows of tags removed since they were saved (a death, a despawn, removeTag) are
        // deleted, so they are not loaded again.
        try(Statement select = conn.createStatement(); ResultSet rows = select.executeQuery("SELECT uuid FROM nbt_tags;");
                PreparedStatement delete = conn.prepareStatement("DELETE FROM nbt_tags WHERE uuid = ?;"))
        {
            while(rows.next())
            {
                // Rows are compared by parsed UUID against the shared map's keys, and each stale
                // row is deleted with its own executeUpdate.
                if(!NBT_Holder.getTags().containsKey(UUID.fromString(rows.getString("uuid"))))
                {
                    delete.setString(1, rows.getString("uuid"));
                    delete.executeUpdate();
                }
            }
        }
        catch(SQLException e)
        {
            // A failure in the delete pass is only logged; the write pass below still runs.
            this.getLogger().warning("Failed to save custom Entity Tags.");
        }
        for(UUID uuid : NBT_Holder.getTags().keySet())
        {
            // Each tag is wrapped under the key tag in a fresh YAML document. This is the same
            // shape NBT_Holder.load reads back with config.get("tag").
            YamlConfiguration config = new YamlConfiguration();
            config.set("tag", NBT_Holder.getTag(uuid));
            try
            {
                try(Statement select = conn.createStatement(); ResultSet result = select.executeQuery(String.format("SELECT * FROM nbt_tags WHERE uuid = '%s';", uuid)))
                {
                    // An existing row is updated, otherwise one is inserted, so each uuid written
                    // here ends with a row holding its current tag.
                    if(result.next())
                    {
                        try(PreparedStatement statement = conn.prepareStatement("UPDATE nbt_tags SET tag = ? WHERE uuid = ?;"))
                        {
                            statement.setString(1, config.saveToString());
                            statement.setString(2, uuid.toString());
                            statement.executeUpdate();
                        }
                    }
                    else
                    {
                        try(PreparedStatement statement = conn.prepareStatement("INSERT INTO nbt_tags (uuid, tag) VALUES (?, ?)"))
                        {
                            statement.setString(1, uuid.toString());
                            statement.setString(2, config.saveToString());
                            statement.executeUpdate();
                        }
                    }
                }
            }
            catch(SQLException e)
            {
                // A failure is logged per entity, and the loop moves on to the next uuid.
                this.getLogger().warning("Failed to save custom Entity Tags.");
            }
        }
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("     &3&n" + getDescription().getName() + " v" + getDescription().getVersion() + "&c Disabled!"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
    }

    ///////////////////////////////////////////////////
    // Config
    ///////////////////////////////////////////////////
    public void updateConfig()
    {
        try
        {
            // An IOException from the updater is only printed. reloadConfig runs either way, so
            // later getConfig calls see whatever is now on disk.
            ConfigUpdater.update(this, "config.yml", new File(getDataFolder() + "/config.yml"), Arrays.asList());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        reloadConfig();
    }

    ///////////////////////////////////////////////////
    // Enchantments
    ///////////////////////////////////////////////////
    private void registerEnchantments()
    {
        // Each entry of AuraEnchantments.ENCHANTMENTS is passed to AuraAPI.registerEnchantment in
        // array order.
        for(Enchantment enchantment : AuraEnchantments.ENCHANTMENTS)
        {
            AuraAPI.registerEnchantment(enchantment);
        }
    }

    ///////////////////////////////////////////////////
    // PLUGIN
    ///////////////////////////////////////////////////
    public static void register(JavaPlugin plugin)
    {
        // Repeat calls for the same plugin do nothing.
        if(plugins.contains(plugin))
            return;
        plugins.add(plugin);
    }

    /**
     * Also sets up update checking, but only on a plugin's first registration. If the plugin was
     * already registered, by either overload, it returns before any checker is created.
     */
    public static void register(JavaPlugin plugin, int id, Permission notify)
    {
        if(plugins.contains(plugin))
            return;
        plugins.add(plugin);
        Pair<JavaPlugin, Integer> key = new Pair<>(plugin, id);
        // The response pair starts unfilled. The join handler skips this entry until the checker's
        // callback has stored a response.
        updates.put(key, new Pair<>(new Pair<>(), notify));
        // The callback overwrites the stored response and version on every completed check, so
        // players are told the most recent result.
        UpdateChecker updater = new UpdateChecker(plugin, id).handleResponse((response, version) -> {
            updates.get(key).getOne().setOne(response);
            updates.get(key).getOne().setTwo(version);
        });
        // The timer starts immediately and repeats every 18000 ticks, which is 15 minutes at 20
        // ticks per second. It runs off the main thread and is scheduled under the registering
        // plugin rather than this one.
        new BukkitRunnable()
        {
            public void run()
            {
                // Config is read on every run, so turning the checker on or off, or listing a
                // plugin's name under disabled, takes effect at the next run without registering
                // again.
                if(!getPlugin().getConfig().getBoolean("general.update-checker.enabled") || getPlugin().getConfig().getStringList("general.update-checker.disabled").contains(plugin.getDescription().getName()))
                    return;
                updater.check();
            }
        }.runTaskTimerAsynchronously(plugin, 0L, 18000L);
    }

    @EventHandler
    public void updater(PlayerJoinEvent event)
    {
        for(Pair<JavaPlugin, Integer> key : updates.keySet())
        {
            // Skipped when checks are off globally or for this plugin, or while no response has
            // arrived yet. A plugin disabled in config keeps its last response but shows nothing.
            if(!getPlugin().getConfig().getBoolean("general.update-checker.enabled") || getPlugin().getConfig().getStringList("general.update-checker.disabled").contains(key.getOne().getDescription().getName()) || updates.get(key) == null || updates.get(key).getTwo() == null || updates.get(key).getOne() == null || updates.get(key).getOne().getOne() == null)
                continue;
            // Only players holding the permission given to register are told.
            if(!event.getPlayer().hasPermission(updates.get(key).getTwo()))
                continue;
            String base = "&3" + key.getOne().getDescription().getName() + " &b>> &4 ";
            String version = updates.get(key).getOne().getTwo();
            // A response without a version is still reported, with Unknown shown as the version.
            if(version == null)
                version = "Unknown";
            // Builds the resource's update page link from the plugin name and the resource id held
            // in the key.
            String url = "https://www.spigotmc.org/resources/{name}.{id}/updates".replace("{name}", key.getOne().getDescription().getName()).replace("{id}", String.valueOf(key.getTwo()));
            // Only FOUND_NEW, which sends two lines (the notice and the link), and UNAVAILABLE
            // send anything; every other response is silent.
            switch (updates.get(key).getOne().getOne())
            {
                case FOUND_NEW:
                    event.getPlayer().sendMessage(AuraAPI.color(base + "There is an update available! Latest Version: " + version));
                    event.getPlayer().sendMessage(AuraAPI.color(base + url));
                    break;
                case UNAVAILABLE:
                    event.getPlayer().sendMessage(AuraAPI.color(base + "Failed to check for updates!"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The stored tag of an entity is discarded when it dies, so it is not written back on disable.
     * It goes last, so other plugins' handlers still read the tag, and a despawn they cancel keeps it.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void entityDied(EntityDeathEvent event)
    {
        NBT_Holder.removeTag(event.getEntity().getUniqueId());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void itemDespawned(ItemDespawnEvent event)
    {
        // Same removal as entityDied, for item entities that despawn instead of dying.
        NBT_Holder.removeTag(event.getEntity().getUniqueId());
    }

    @EventHandler
    public void pluginEnabled(PluginEnableEvent event)
    {
        // Banners print only for plugins that called register, and only for enables this listener
        // receives, which means after this plugin's onEnable registered it.
        if(!plugins.contains(event.getPlugin()))
            return;
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("     &3&n" + event.getPlugin().getDescription().getName() + " v" + event.getPlugin().getDescription().getVersion() + "&a Enabled!"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
    }

    @EventHandler
    public void pluginDisabled(PluginDisableEvent event)
    {
        // Works like pluginEnabled, for disables. Disables after this plugin's own onDisable are
        // not seen, since its handlers are unregistered there.
        if(!plugins.contains(event.getPlugin()))
            return;
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("     &3&n" + event.getPlugin().getDescription().getName() + " v" + event.getPlugin().getDescription().getVersion() + "&c Disabled!"));
        Bukkit.getLogger().info(AuraAPI.color(" "));
        Bukkit.getLogger().info(AuraAPI.color("&b-----------------------------------"));
    }
}
