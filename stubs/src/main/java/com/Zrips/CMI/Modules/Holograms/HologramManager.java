// Stand-in for CMI's HologramManager: keeps the holograms by name (only what AuraAPI calls, and its tests read).
package com.Zrips.CMI.Modules.Holograms;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HologramManager {
    private final Map<String, CMIHologram> holograms = new ConcurrentHashMap<>();

    public void addHologram(CMIHologram hologram) {
        holograms.put(hologram.getName(), hologram);
    }

    public void removeHolo(CMIHologram hologram) {
        holograms.remove(hologram.getName());
    }

    public Map<String, CMIHologram> getHolograms() {
        return holograms;
    }
}
