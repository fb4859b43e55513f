// Stand-in for Bukkit's Block (only what AuraAPI calls).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    /** Sets the type; a material with a tile entity gets a fresh one, any other removes it. */
    void setType(Material type);

    /** Block updates are not simulated, so applyPhysics changes nothing. */
    void setType(Material type, boolean applyPhysics);

    /** Legacy block data; this server keeps none, so it is always 0. */
    @Deprecated
    byte getData();
}
