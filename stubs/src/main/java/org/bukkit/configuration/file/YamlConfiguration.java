// Stand-in for Bukkit's YamlConfiguration: YAML through snakeyaml, with ConfigurationSerializable
// objects stored as maps that name their class under "=="; only registered classes are rebuilt.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return map.isEmpty() ? "" : new Yaml(options).dump(toYaml(this));
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object root;
        try {
            root = new Yaml().load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Invalid YAML", e);
        }
        if (root != null && !(root instanceof Map))
            throw new InvalidConfigurationException("Top level is not a map", null);
        map.clear();
        if (root != null)
            fill(this, (Map<?, ?>) root);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            if (file.exists())
                Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().severe("Cannot load configuration: " + e);
        }
        return config;
    }

    private static Object toYaml(Object value) {
        if (value instanceof MemorySection) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : ((MemorySection) value).getKeys(false))
                out.put(key, toYaml(((MemorySection) value).get(key)));
            return out;
        }
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            // The class name is always written; Bukkit writes the @SerializableAs alias when the
            // class has one.
            out.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, value.getClass().getName());
            for (Map.Entry<String, Object> entry : ((ConfigurationSerializable) value).serialize().entrySet())
                out.put(entry.getKey(), toYaml(entry.getValue()));
            return out;
        }
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                out.put(entry.getKey(), toYaml(entry.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value)
                out.add(toYaml(item));
            return out;
        }
        return value;
    }

    private static void fill(MemorySection section, Map<?, ?> values) throws InvalidConfigurationException {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map && !((Map<?, ?>) value).containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY))
                fill((MemorySection) section.createSection(String.valueOf(entry.getKey())), (Map<?, ?>) value);
            else
                section.set(String.valueOf(entry.getKey()), fromYaml(value));
        }
    }

    private static Object fromYaml(Object value) throws InvalidConfigurationException {
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value)
                out.add(fromYaml(item));
            return out;
        }
        if (!(value instanceof Map))
            return value;
        Map<String, Object> args = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            args.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
        // deserialize gets the map with its "==" entry, as on Bukkit.
        Object type = args.get(ConfigurationSerialization.SERIALIZED_TYPE_KEY);
        if (type == null)
            return args;
        Class<?> registered = ConfigurationSerialization.getClassByAlias(type.toString());
        if (registered == null)
            throw new InvalidConfigurationException("Not a registered class: " + type, null);
        try {
            // Only a static deserialize(Map) is tried; Bukkit also tries valueOf(Map) and a
            // constructor taking the map.
            return registered.getMethod("deserialize", Map.class).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new InvalidConfigurationException("Cannot deserialize " + type, e);
        }
    }
}
