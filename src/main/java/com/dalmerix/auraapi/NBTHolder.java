package com.dalmerix.auraapi;

import com.dalmerix.auraapi.nms.NBTTagCompound;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemDespawnEvent;

/**
 * Class for holding values which cannot normally be stored.
 */
@SuppressWarnings("rawtypes")
public class NBTHolder {
    
    /**
     * Tags: NBT_Holder's map, so both names reach one store that is saved, loaded and cleaned.
     */
    private static Map<UUID, NBTTagCompound> Tags = NBT_Holder.getTags();
    
    /**
     * Get a Map of all Tags.
     *
     * @return tags
     */
    public static Map<UUID, NBTTagCompound> getTags() {
        // Returns the live map itself, so changes made through it are seen by every other method
        // here.
        return Tags;
    }
    
    /**
     * Get an objects tag.
     *
     * @param uuid
     *            the objects uuid
     * @return the tag
     */
    public static NBTTagCompound getTag(UUID uuid) {
        // On a miss an empty compound is stored under the UUID, so the returned tag can be changed
        // in place and stays attached without calling setTag.
        if (!Tags.containsKey(uuid)) {
            Tags.put(uuid, new NBTTagCompound());
        }
        return Tags.get(uuid);
    }
    
    /**
     * Set an objects tag.
     *
     * @param uuid
     *            the objects uuid
     * @param tag
     *            the tag
     */
    public static void setTag(UUID uuid, NBTTagCompound tag) {
        // Both branches leave tag stored for uuid. A null uuid or tag throws, because
        // ConcurrentHashMap accepts no nulls.
        if (Tags.containsKey(uuid)) {
            Tags.replace(uuid, tag);
        } else {
            Tags.put(uuid, tag);
        }
    }
    
    /**
     * Remove an objects tag.
     *
     * @param uuid
     *            the objects uuid
     */
    public static void removeTag(UUID uuid) {
        Tags.remove(uuid);
    }
    
    /**
     * Loads saved custom Tags.
     * 
     * @param connection
     *            this plugins sqlite connection, {@link SQLite}.
     */
    public static void load(Connection connection) {
        // Each row needs a "uuid" column holding a UUID string and a "tag" column holding YAML
        // whose "tag" key is the compound. The first failing row ends the load, and rows read
        // before it stay in the map.
        try (Statement statement = connection.createStatement();
                ResultSet result = statement.executeQuery("SELECT * FROM nbt_tags;");) {
            Class.forName("com.dalmerix.auraapi.nms.NBTTagCompound"); // Makes sure the tag class is loaded
                                                                         // before the tags are read.
            while (result.next()) {
                YamlConfiguration config = new YamlConfiguration();
                config.loadFromString(result.getString("tag"));
                NBTTagCompound tag = (NBTTagCompound) config.get("tag");
                // A stored row replaces any tag already held in memory for the same UUID.
                Tags.put(UUID.fromString(result.getString("uuid")), tag);
            }
        } catch (SQLException | InvalidConfigurationException | ClassNotFoundException e) {
            AuraAPIPlugin.getPlugin().getLogger().warning("Failed to load custom Tags: " + e);
        }
    }
    
    /**
     * Utility class for removing tags when the objects they belong to are gone.
     */
    protected static class EventListener implements Listener {
        
        /**
         * MONITOR runs last, so handlers at other priorities still find the tag, and a despawn
         * they cancel keeps it. EntityDeathEvent also fires for player deaths, so a player's tag
         * is dropped when they die.
         */
        @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
        public void entityDied(EntityDeathEvent event) {
            removeTag(event.getEntity().getUniqueId());
        }
        
        @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
        public void itemDespawned(ItemDespawnEvent event) {
            removeTag(event.getEntity().getUniqueId());
        }
        
    }
    
}
