// Stand-in for HolographicDisplays' Hologram (only what AuraAPI calls, and its tests read).
package com.gmail.filoghost.holographicdisplays.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.gmail.filoghost.holographicdisplays.HolographicDisplays;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Hologram {
    private final Location location;
    private final List<String> lines = new CopyOnWriteArrayList<>();

    Hologram(Location location) {
        this.location = location;
    }

    /**
     * Returns nothing here, unlike HolographicDisplays, whose appendTextLine returns the new
     * TextLine.
     */
    public void appendTextLine(String text) {
        lines.add(text);
    }

    /** Removes the hologram from HolographicDisplays. */
    public void delete() {
        JavaPlugin.getPlugin(HolographicDisplays.class).getHolograms().remove(this);
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }
}
