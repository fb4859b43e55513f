// Stand-in for Bukkit's ConfigurationSerialization: the ConfigurationSerializable classes that
// YamlConfiguration may rebuild, each under its alias, the class's full name, and the key "==" that
// names the class in a serialized map.
package org.bukkit.configuration.serialization;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new ConcurrentHashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        classes.put(clazz.getName(), clazz);
    }

    /** A registered class by its alias, or null. */
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        return classes.get(alias);
    }
}
