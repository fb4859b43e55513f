package com.dalmerix.example;

import com.dalmerix.auraapi.AuraAPIPlugin;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers with AuraAPI: AuraAPI logs this plugin's Enabled/Disabled banners, checks SpigotMC
 * resource 12345 for updates and tells joining players with example.update about them.
 */
public class ExamplePlugin extends JavaPlugin {

	@Override
	public void onEnable() {
		AuraAPIPlugin.register(this, 12345, new Permission("example.update"));
	}
}
