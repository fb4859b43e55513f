// Stand-in for Bukkit's ConfigurationSerializable: an object that YamlConfiguration stores as a map
// with its class name under "==" and gives back through the class's static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
