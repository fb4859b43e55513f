// Stand-in for Bukkit's OfflinePlayer (only what AuraAPI calls).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    /** The online player, or null while offline. */
    Player getPlayer();

    boolean isOnline();
}
