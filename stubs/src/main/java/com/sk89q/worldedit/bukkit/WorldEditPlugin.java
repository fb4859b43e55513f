// Stand-in for WorldEdit's Bukkit plug-in: enabled under the name "WorldEdit", so AuraAPI takes its WorldEdit path.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
