// Stand-in for Bukkit's Entity (only what AuraAPI calls).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    EntityType getType();

    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    /** Moves the entity, to another world too. */
    boolean teleport(Location location);

    /** Takes the entity out of its world. */
    void remove();

    /** The custom name, or null. */
    String getCustomName();

    boolean isInvulnerable();
}
