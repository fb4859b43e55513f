// Stand-in for CraftBukkit's CraftMinecartChest (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.StorageMinecart;

public class CraftMinecartChest extends CraftMinecart implements StorageMinecart {

    public CraftMinecartChest(Entity entity) {
        super(entity);
    }
}
