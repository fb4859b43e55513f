package com.dalmerix.auraapi.external;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Merges a plugin's bundled configuration into the copy in its data folder.
 */
public class ConfigUpdater {

	/**
	 * Adds every key of the bundled resource that the target lacks, with its default value. Values
	 * already in the target are kept, and the ignored top-level categories are left as they are.
	 * The target is only written when a key was added, and never when it cannot be parsed.
	 */
	public static void update(Plugin plugin, String resourceName, File toUpdate, List<String> ignoredSections) throws IOException {
		YamlConfiguration defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource(resourceName), StandardCharsets.UTF_8));
		YamlConfiguration current = new YamlConfiguration();
		try {
			if (toUpdate.exists())
				current.load(toUpdate);
		} catch (InvalidConfigurationException e) {
			// A target that cannot be parsed is left as it is, so none of its settings are lost.
			return;
		}
		boolean changed = false;
		for (String key : defaults.getKeys(true)) {
			if (defaults.isConfigurationSection(key) || current.contains(key) || ignoredSections.contains(key.split("\\.")[0]))
				continue;
			current.set(key, defaults.get(key));
			changed = true;
		}
		if (changed)
			current.save(toUpdate);
	}
}
