// Stand-in for HolographicDisplays' HologramsAPI (only what AuraAPI calls).
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.HolographicDisplays;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class HologramsAPI {
    private HologramsAPI() {
    }

    /** A new hologram without lines at the location, kept by HolographicDisplays. */
    public static Hologram createHologram(Plugin plugin, Location location) {
        Hologram hologram = new Hologram(location);
        JavaPlugin.getPlugin(HolographicDisplays.class).getHolograms().add(hologram);
        return hologram;
    }
}
