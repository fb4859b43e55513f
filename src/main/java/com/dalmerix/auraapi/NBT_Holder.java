/*
 * Keeps each entity's custom tag in memory, keyed by entity UUID, in one static concurrent map
 * shared across the plugin. load fills the map from nbt_tags rows at startup, and callers read and
 * change it through the accessors. AuraAPIPlugin writes the map back to the table on disable.
 */
package com.dalmerix.auraapi;

import com.dalmerix.auraapi.nms.NBTTagCompound;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class NBT_Holder {

    private static Map<UUID, NBTTagCompound> Tags = new ConcurrentHashMap<>();

    public static Map<UUID, NBTTagCompound> getTags()
    {
        return Tags;
    }

    public static NBTTagCompound getTag(UUID uuid)
    {
        // Reading an absent tag creates and stores an empty one, so merely looking up an entity
        // gives it a row on the next save.
        if(!Tags.containsKey(uuid))
            Tags.put(uuid, new NBTTagCompound());
        return Tags.get(uuid);
    }

    public static void setTag(UUID uuid, NBTTagCompound tag)
    {
        // Both branches store tag under uuid, replacing any earlier tag for that entity.
        if(Tags.containsKey(uuid))
            Tags.replace(uuid, tag);
        else
            Tags.put(uuid, tag);
    }

    public static void removeTag(UUID uuid)
    {
        Tags.remove(uuid);
    }

    public static void load(Connection conn)
    {
        // Any failure stops the load at that row and is only logged; rows already put stay in the
        // map.
        try (Statement statement = conn.createStatement(); ResultSet set = statement.executeQuery("SELECT * FROM nbt_tags;"))
        {
            // Loads and initializes NBTTagCompound before any row is parsed; if the class cannot
            // be found, nothing is loaded.
            Class.forName("com.dalmerix.auraapi.nms.NBTTagCompound");
            while(set.next())
            {
                YamlConfiguration config = new YamlConfiguration();
                config.loadFromString(set.getString("tag"));
                NBTTagCompound tag = (NBTTagCompound) config.get("tag");
                Tags.put(UUID.fromString(set.getString("uuid")), tag);
            }
        } catch (SQLException | InvalidConfigurationException | ClassNotFoundException e) {
            JavaPlugin.getPlugin(AuraAPIPlugin.class).getLogger().warning("Failed to load custom Tags: " + e);
        }
    }
}
