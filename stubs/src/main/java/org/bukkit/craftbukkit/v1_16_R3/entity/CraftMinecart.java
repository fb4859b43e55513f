// Stand-in for CraftBukkit's CraftMinecart (v1_16_R3; a kind AuraAPI creates).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.Entity;

import org.bukkit.entity.Minecart;

public class CraftMinecart extends CraftEntity implements Minecart {

    public CraftMinecart(Entity entity) {
        super(entity);
    }
}
