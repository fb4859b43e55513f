// Stand-in for the HolographicDisplays plug-in: keeps the holograms made through HologramsAPI.
package com.gmail.filoghost.holographicdisplays;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import org.bukkit.plugin.java.JavaPlugin;

public class HolographicDisplays extends JavaPlugin {
    private final List<Hologram> holograms = new CopyOnWriteArrayList<>();

    /** The holograms not deleted yet, in the order they were made. */
    public List<Hologram> getHolograms() {
        return holograms;
    }
}
