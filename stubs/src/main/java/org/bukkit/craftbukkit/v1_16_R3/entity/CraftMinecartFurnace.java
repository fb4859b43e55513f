// Stand-in for CraftBukkit's CraftMinecartFurnace (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.PoweredMinecart;

public class CraftMinecartFurnace extends CraftMinecart implements PoweredMinecart {

    public CraftMinecartFurnace(Entity entity) {
        super(entity);
    }
}
