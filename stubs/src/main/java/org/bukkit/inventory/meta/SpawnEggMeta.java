// Stand-in for Bukkit's SpawnEggMeta (declaration only: AuraAPI uses it on 1.11 and 1.12 servers).
package org.bukkit.inventory.meta;

import org.bukkit.entity.EntityType;

public interface SpawnEggMeta extends ItemMeta {
    void setSpawnedType(EntityType type);
}
