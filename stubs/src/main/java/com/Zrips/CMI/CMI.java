// Stand-in for the CMI plug-in: its instance and hologram manager (only what AuraAPI calls).
package com.Zrips.CMI;

import com.Zrips.CMI.Modules.Holograms.HologramManager;

import org.bukkit.plugin.java.JavaPlugin;

public class CMI extends JavaPlugin {
    private static CMI instance;
    private HologramManager hologramManager;

    @Override
    public void onEnable() {
        instance = this;
        hologramManager = new HologramManager();
    }

    public static CMI getInstance() {
        return instance;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }
}
