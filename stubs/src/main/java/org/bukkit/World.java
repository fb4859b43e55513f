// Stand-in for Bukkit's World API (only what AuraAPI calls).
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    UUID getUID();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);

    /** The entities added to this world (created ones count only once spawned). */
    List<Entity> getEntities();

    /** Entities whose position lies within x, y and z of the location on each axis. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Item dropItem(Location location, ItemStack item);
}
