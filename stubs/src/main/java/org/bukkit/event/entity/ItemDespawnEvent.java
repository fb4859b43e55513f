// Stand-in for Bukkit's ItemDespawnEvent, fired when a dropped item despawns.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this is not an EntityEvent, so EntityEvent handlers never receive it.
 */
public class ItemDespawnEvent extends Event implements Cancellable {
    private final Item item;
    private final Location location;
    private boolean cancelled;

    public ItemDespawnEvent(Item item, Location location) {
        this.item = item;
        this.location = location;
    }

    public Item getEntity() {
        return item;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
