// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Object> commands;
    private final List<Permission> permissions = new ArrayList<>();

    /** A description given in code, for the stand-in's own plug-ins. */
    public PluginDescriptionFile(String name, String version, String main) {
        this(Map.of("name", name, "version", version, "main", main));
    }

    public PluginDescriptionFile(InputStream stream) {
        this((Map<?, ?>) new Yaml().load(stream));
    }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<?, ?> yaml) {
        // A missing name, version or main becomes the text "null" here; Bukkit throws
        // InvalidDescriptionException instead.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        depend = yaml.get("depend") == null ? Collections.emptyList() : (List<String>) yaml.get("depend");
        softDepend = yaml.get("softdepend") == null ? Collections.emptyList() : (List<String>) yaml.get("softdepend");
        commands = yaml.get("commands") == null ? Collections.emptyMap() : new LinkedHashMap<>((Map<String, Object>) yaml.get("commands"));
        if (yaml.get("permissions") != null)
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) yaml.get("permissions")).entrySet()) {
                // Only each permission's default is read; Bukkit also reads descriptions, children
                // and the default-permission key.
                Object value = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("default") : null;
                permissions.add(new Permission(entry.getKey(), value == null ? PermissionDefault.OP : PermissionDefault.getByName(String.valueOf(value))));
            }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }
}
