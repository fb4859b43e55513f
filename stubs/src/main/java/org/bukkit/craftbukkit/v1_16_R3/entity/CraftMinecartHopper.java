// Stand-in for CraftBukkit's CraftMinecartHopper (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.HopperMinecart;

public class CraftMinecartHopper extends CraftMinecart implements HopperMinecart {

    public CraftMinecartHopper(Entity entity) {
        super(entity);
    }
}
