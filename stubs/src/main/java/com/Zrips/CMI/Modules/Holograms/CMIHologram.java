// Stand-in for CMI's CMIHologram (only what AuraAPI calls, and its tests read).
package com.Zrips.CMI.Modules.Holograms;

import java.util.ArrayList;
import java.util.List;

import com.Zrips.CMI.CMI;

import org.bukkit.Location;

public class CMIHologram {
    private final String name;
    private final Location location;
    private List<String> lines = new ArrayList<>();

    public CMIHologram(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void setLines(List<String> lines) {
        this.lines = new ArrayList<>(lines);
    }

    /** Shows the hologram as it is now; the stand-in has no one to show it to but its log. */
    public void update() {
        CMI.getInstance().getLogger().info("Hologram " + name + " at " + location.getWorld().getName() + " " + location.getX() + ", " + location.getY() + ", " + location.getZ() + ": " + lines);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }
}
